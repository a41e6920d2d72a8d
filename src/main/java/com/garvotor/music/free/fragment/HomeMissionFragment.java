/*
 * Shows the download task list and keeps it in step with broadcasts from the download manager.
 * onCreateView builds the list and its MissionAdapter. onStart registers a MissionReceiver for
 * DownloadManager.ACTION and onStop unregisters it, so rows only change while the fragment is
 * started. Each broadcast carries an int "type" and a "url". The receiver uses the url both as the
 * adapter key and as the tag that finds a row's view, then updates that row's progress or asks the
 * adapter to add or remove an item.
 */
package com.garvotor.music.free.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.garvotor.music.free.R;
import com.garvotor.music.free.adapter.MissionAdapter;
import com.garvotor.music.free.adapter.MissionHolder;
import com.garvotor.music.free.download.services.DownloadManager;

public class HomeMissionFragment extends Fragment {

    private ListView downloadList;
    private MissionAdapter downloadListAdapter;
    private MissionReceiver mReceiver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keeps this fragment instance, and so its fields, across activity re-creation such as a
        // rotation.
        setRetainInstance(true);
        View view = inflater.inflate(R.layout.mission_list,null);

        downloadList = (ListView) view.findViewById(R.id.mission_listview);
        downloadListAdapter = new MissionAdapter(getActivity());
        downloadList.setAdapter(downloadListAdapter);


        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // A fresh receiver is made on each start, and it is the one onStop unregisters. The two
        // calls must stay paired, or the registration leaks or unregisterReceiver throws.
        mReceiver = new MissionReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(DownloadManager.ACTION);
        getActivity().registerReceiver(mReceiver, filter);
    }

    @Override
    public void onStop() {
        getActivity().unregisterReceiver(mReceiver);
        super.onStop();
    }

    public class MissionReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            handleIntent(intent);
        }

        // Updates the download list according to the broadcast "type" extra
        private void handleIntent(Intent intent) {
            if(intent == null)
                return;
            if(intent.getAction().equals(DownloadManager.ACTION)){
                // Gives -1 when the extra is absent, which matches no case, so the broadcast
                // changes nothing.
                int type = intent.getIntExtra("type", -1);
                switch (type){
                    case 0:
                        String progress_url = intent.getStringExtra("url");
                        // findViewWithTag only searches rows currently attached to the ListView,
                        // so a task scrolled off screen gets no progress update here.
                        View taskItem = downloadList.findViewWithTag(progress_url);
                        if(taskItem!=null){
                            MissionHolder viewHolder = new MissionHolder(taskItem);

                            // The progress extra is a string and must hold a decimal integer, or
                            // Integer.valueOf throws.
                            int process_progress = Integer.valueOf(intent.getStringExtra("process_progress"));
                            viewHolder.setProgress(process_progress);
                        }

                        break;
                    case 1:
                        String download_url = intent.getStringExtra("url");
                        if(!TextUtils.isEmpty(download_url))
                            downloadListAdapter.removeItem(download_url);


                        break;
                    // Type 9 is accepted but changes nothing.
                    case 9:
                        break;
                    case 4:
                        String delete_url = intent.getStringExtra("url");
                        if(!TextUtils.isEmpty(delete_url))
                            downloadListAdapter.removeItem(delete_url);

                        break;
                    case 6:
                        String create_url = intent.getStringExtra("url");
                        String fliename = intent.getStringExtra("fliename");
                        boolean is_paused = intent.getBooleanExtra("is_paused",false);
                            // A visible row already tagged with this url means the item exists, so
                            // it is not added twice. Only attached rows are checked.
                            View item = downloadList.findViewWithTag(create_url);
                            if(!TextUtils.isEmpty(create_url)) {
                                if(item == null){
                                downloadListAdapter.addItem(create_url,is_paused,fliename);
                                }
                        }
                        break;
                }
            }

        }
    }

}
