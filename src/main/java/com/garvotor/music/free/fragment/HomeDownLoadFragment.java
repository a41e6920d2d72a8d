/*
 * Shows the downloaded tracks stored by DownManager in a list where tapping a row plays it and
 * opens that row's buttons for set-as-ring, edit, delete and favorite. onCreateView builds the
 * adapter over the fragment's own ringModels list. getPage then loads the downloads, and
 * handleData refills that same list in place so the adapter sees the change. The field currentIdex
 * holds the position of the open row, or -1 for none; the click listener, getView and delete all
 * read it. The host activity must be a MainActivity for playback and a BaseFragmentActivity for
 * setting a ring.
 */
package com.garvotor.music.free.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.garvotor.music.free.R;
import com.garvotor.music.free.activity.EditActivity;
import com.garvotor.music.free.activity.MainActivity;
import com.garvotor.music.free.application.QTApplication;
import com.garvotor.music.free.data.manager.DownManager;
import com.garvotor.music.free.data.manager.FavoriteManager;
import com.garvotor.music.free.data.model.MusicModel;
import com.garvotor.music.free.media.Playlist;
import com.garvotor.slidemenu.lib.base.BaseFragmentActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class HomeDownLoadFragment extends Fragment {

    private ListView loadMoreListView;
    /**
     * Shared by reference with the adapter, so it is only cleared and refilled, never reassigned.
     */
    private List<MusicModel> ringModels = new ArrayList<MusicModel>();
    private MusicListAdapter ringtoneListAdapter;
    private boolean isEnd = false;
    /**
     * Passed unchanged to MainActivity.playMusic; nothing in this class moves it from 1.
     */
    protected int page = 1;
    /**
     * Position of the row whose action panel is open, or -1 when none is; delete also uses it to
     * choose the entry to drop.
     */
    protected int currentIdex = -1;
    
    public HomeDownLoadFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Keeps this instance across configuration changes, so ringModels and currentIdex survive
        // while the view is rebuilt.
        setRetainInstance(true);
        View view = inflater.inflate(R.layout.download_list, null);
        // The adapter keeps a reference to ringModels itself, and a start of 0 makes the first row
        // read 1.
        ringtoneListAdapter = new MusicListAdapter(getActivity(), ringModels,
                0);
        loadMoreListView = (ListView) view.findViewById(R.id.music_list);
        loadMoreListView.setAdapter(ringtoneListAdapter);
        loadMoreListView.setOnItemClickListener(new ItemClickListener());
        // handleData replaces the contents of ringModels, which the retained instance keeps.
        getPage();
        return view;
    }
    
    /**
     * A negative index means no row is open and is ignored; otherwise the whole download list goes
     * to the host's player with the chosen position and the DOWNLOAD type.
     */
    public void playMusic(int currentIndex){
        if(currentIndex>=0){
            ((MainActivity)getActivity()).playMusic(ringModels, currentIndex, page,Playlist.PlayType.DOWNLOAD, "");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Reads the stored downloads synchronously on the calling thread and passes the list straight
     * to handleData.
     */
    public void getPage() {
        DownManager downManager = new DownManager();
        List<MusicModel> resultMusicModels = downManager.getAlList();
        handleData(resultMusicModels);
    }

    /**
     * Does nothing until onCreateView has created the list view. It empties and refills ringModels
     * instead of replacing it, because the adapter reads that same list object;
     * notifyDataSetChanged then redraws the rows.
     */
    public void handleData(List<MusicModel> resultMusicModels) {
        if (loadMoreListView != null) {
            loadMoreListView.setVisibility(View.VISIBLE);
            ringModels.clear();
            ringModels.addAll(resultMusicModels);
            ringtoneListAdapter.notifyDataSetChanged();
        }
    }

    public void onError() {

    }

    /**
     * Adapter over the list it is given, without copying it; start is an offset added to each
     * row's shown number.
     */
    class MusicListAdapter extends BaseAdapter {

        private LayoutInflater mInflater;
        private List<MusicModel> ringModels;
        private int start = 0;

        public MusicListAdapter(Context context, List<MusicModel> rings,int start) {
            this.ringModels = rings;
            mInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.start = start;
        }

        @Override
        public int getCount() {
            return ringModels.size();
        }

        @Override
        public Object getItem(int position) {
            return ringModels.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            MusicModel ringModel = ringModels.get(position);

            // convertView is discarded and a new row inflated on every call, so each row starts
            // from the layout's own state for its expandable panel.
            convertView = mInflater.inflate(R.layout.down_list_item, null);
            convertView.setTag(start);

            TextView indexTextView = (TextView) convertView
                    .findViewById(R.id.music_index);
            // Shown number is start+position+1; with start 0, position 2 reads 3.
            indexTextView.setText(String.valueOf(start+position + 1));

            TextView titleTextView = (TextView) convertView
                    .findViewById(R.id.list_item_title);
            titleTextView.setText(ringModel.getTitle());

            TextView authorTextView = (TextView) convertView
                    .findViewById(R.id.list_item_author);
            authorTextView.setText(ringModel.getAuthor());
            
            View expandView = convertView.findViewById(R.id.expandable);
            // Only the row at currentIdex is opened here; every other row keeps its freshly
            // inflated state.
            if(currentIdex==position){
                expandView.setVisibility(View.VISIBLE);
            }
            
            View settingView = expandView.findViewById(R.id.item_setting_button);
            // Each button listener captures this row's model, so the action applies to the track
            // shown in the row.
            settingView.setOnClickListener(new SettingListener(ringModel));
            
            View editView = expandView.findViewById(R.id.item_edit_button);
            editView.setOnClickListener(new EditListener(ringModel));
            
            View deleteView = expandView.findViewById(R.id.item_delete_button);
            deleteView.setOnClickListener(new DeleteListener(ringModel));
            
            View favView = expandView.findViewById(R.id.item_favorite_button);
            favView.setOnClickListener(new FavListener(ringModel));
            
            // This tag replaces the earlier one and is what findViewWithTag(currentIdex) matches
            // when another row is tapped.
            convertView.setTag(position);
            return convertView;
        }
    }

    
    class ItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position,
                long id) {
            View expandView = view.findViewById(R.id.expandable);
            // Tapping the open row closes it, clears currentIdex and returns without playing.
            if(currentIdex==position){
                if(expandView.getVisibility()==View.VISIBLE){
                    expandView.setVisibility(View.GONE);
                    currentIdex = -1;
                    return;
                }
            }
            else{
                // For a different row, the previously open row is closed if its view is still on
                // screen; findViewWithTag returns null once it has scrolled out of the list.
                if(currentIdex!=-1){
                    
                    View itemView = loadMoreListView.findViewWithTag(currentIdex);
                    if(itemView!=null){
                        View itemExpandView = itemView.findViewById(R.id.expandable);
                        if(itemExpandView!=null){
                            itemExpandView.setVisibility(View.GONE);
                        }
                    }
                    expandView.setVisibility(View.VISIBLE);
                }
                else{
                    expandView.setVisibility(View.VISIBLE);
                }
               
            }
            // Reached for a new row, or for the same row whose panel was already hidden; either
            // way that row is recorded and played.
            currentIdex = position;
            playMusic(currentIdex);
        }

    }
    
    /**
     * Adds the track through FavoriteManager and confirms with a toast.
     */
    public void fav(MusicModel mMusicModel){
       FavoriteManager favoriteManager = new FavoriteManager();
       favoriteManager.add(mMusicModel);
       Toast.makeText(getActivity(), getResources().getString(R.string.favorite_success), Toast.LENGTH_SHORT).show();
    }
   
    public void edit(MusicModel mMusicModel){
        // Playback is paused before the editor opens; the model travels as the music extra, so
        // MusicModel must be Serializable or Parcelable.
        QTApplication.getInstance().getPlayerEngineInterface().pause();
        Intent intent = new Intent(getActivity(),EditActivity.class);
        intent.putExtra("music", mMusicModel);
        getActivity().startActivity(intent);
    }
    
    public void setting(MusicModel ringModel){
        // A missing file at getFile_link only shows a toast; otherwise the host activity is asked
        // to set the track as the ring.
        String path = ringModel.getFile_link();
        File destFile = new File(path);
        if(!destFile.exists()){
            Toast.makeText(getActivity(), R.string.file_not_exist,Toast.LENGTH_SHORT).show();
        }
        else{
            ((BaseFragmentActivity)getActivity()).setRing(ringModel);
        }
    }
    
    /**
     * Removes the audio file if it exists, then the DownManager record by id, then the list entry
     * at position currentIdex, and resets currentIdex to -1 before redrawing.
     */
    public void delete(MusicModel ringModel){
        File file = new File(ringModel.getFile_link()); 
        if(file.exists()){
            file.delete();
        }
        
        DownManager downManager = new DownManager();
        downManager.delete(ringModel.getId());
        
        ringModels.remove(currentIdex);
        currentIdex = -1;
        ringtoneListAdapter.notifyDataSetChanged();
        
        Toast.makeText(getActivity(), R.string.delete_success,Toast.LENGTH_SHORT).show();
    }
    
    /**
     * Each of these listeners holds the model of one row and forwards the click to the matching
     * fragment method.
     */
    class DeleteListener implements View.OnClickListener {

        private MusicModel ringModel;

        public DeleteListener(MusicModel ringModel) {
            this.ringModel = ringModel;
        }

        @Override
        public void onClick(View v) {
            delete(ringModel);
        }

    }
    
    class EditListener implements View.OnClickListener {

        private MusicModel ringModel;

        public EditListener(MusicModel ringModel) {
            this.ringModel = ringModel;
        }

        @Override
        public void onClick(View v) {
           edit(ringModel);
        }

    }
    
    class FavListener implements View.OnClickListener {

        private MusicModel musicModel;

        public FavListener(MusicModel mMusicModel) {
            musicModel = mMusicModel;
        }

        @Override
        public void onClick(View v) {
           fav(musicModel);
        }

    }
    
    class SettingListener implements View.OnClickListener {

        private MusicModel ringModel;

        public SettingListener(MusicModel ringModel) {
            this.ringModel = ringModel;
        }

        @Override
        public void onClick(View v) {
           setting(ringModel);
        }

    }
}
