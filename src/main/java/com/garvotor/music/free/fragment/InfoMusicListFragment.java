/*
 * Lists the tracks of the current playlist and lets the user play, share, set as ring, download or
 * delete them. onStart copies the playlist tracks into musicModels and builds a MusicListAdapter
 * over that same list. Tapping a row expands its button panel and plays it through the host
 * MusicInfoActivity. currentIdex records which row is expanded, or -1 for none, and the adapter,
 * the click listener and delete all read it. delete removes the expanded row from the shared list,
 * sends the new list to the activity and refreshes the adapter.
 */
package com.garvotor.music.free.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.garvotor.music.free.R;
import com.garvotor.music.free.activity.MusicInfoActivity;
import com.garvotor.music.free.application.QTApplication;
import com.garvotor.music.free.data.model.MusicModel;
import com.garvotor.music.free.media.Playlist;
import com.garvotor.slidemenu.lib.base.BaseFragmentActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class InfoMusicListFragment extends BaseFragment {
    private ListView loadMoreListView;

    /**
     * Shared with musicListAdapter, which holds this same list object, so changes here show after
     * notifyDataSetChanged.
     */
    private List<MusicModel> musicModels = new ArrayList<MusicModel>();
    /**
     * Position of the expanded row, or -1 when no row is expanded.
     */
    protected int currentIdex=-1;
    private MusicListAdapter musicListAdapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setRetainInstance(true);
        View view = inflater.inflate(R.layout.info_fragment_musiclist, null);
        loadMoreListView = (ListView) view.findViewById(R.id.music_list);
        loadMoreListView.setOnItemClickListener(new ItemClickListener());
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Any failure here, such as a missing player engine or playlist, is swallowed, and the
        // list keeps its previous adapter if it had one.
        try {
            Playlist playlist =QTApplication.getInstance().getPlayerEngineInterface().getPlaylist();
            MusicModel[] currentModels = playlist.getAllTracks();
            // A new list and a new adapter are built on each start, so the rows match the playlist
            // as it was at that moment.
            musicModels = new ArrayList<MusicModel>();
            for (int i = 0; i < currentModels.length; i++) {
                MusicModel musicModel = currentModels[i];
                musicModels.add(musicModel);
            }

            musicListAdapter = new MusicListAdapter(getActivity(), musicModels, 0);
            loadMoreListView.setAdapter(musicListAdapter);
        } catch (Exception ex) {}
    }

    /**
     * 分享
     */
    class ShareListener implements View.OnClickListener{
        private MusicModel musicModel;

        public ShareListener(MusicModel _musicModel) {
            this.musicModel = _musicModel;
        }

        @Override
        public void onClick(View v) {
            share(musicModel);
        }
    }

    /**
     * 设置铃声
     */
    class SettingListener implements View.OnClickListener{
        private MusicModel musicModel;

        public SettingListener(MusicModel _musicModel) {
            this.musicModel = _musicModel;
        }

        @Override
        public void onClick(View v) {
            setting(musicModel);
        }
    }

    /**
     * 删除
     */
    class DeleteListener implements View.OnClickListener{
        private MusicModel musicModel;

        public DeleteListener(MusicModel _musicModel) {
            this.musicModel = _musicModel;
        }

        @Override
        public void onClick(View v) {
            delete();
        }
    }

    /**
     * Negative positions, such as -1 for no row, play nothing. The host must be a
     * MusicInfoActivity.
     */
    public void play(int currentIndex){
        if(currentIndex>=0){
            ((MusicInfoActivity)getActivity()).playMusic(currentIndex);
        }
    }

    @Override
    public void share(MusicModel musicModel){
        // Builds the same text as the cover screen: the title, the share_ring_base string and the
        // "down_url" config value, joined by "--".
        String downloadUrl = MobclickAgent.getConfigParams(getActivity(), "down_url");
        String extraText = musicModel.getTitle() + "--"
                + getString(R.string.share_ring_base) + "--" + downloadUrl;
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, musicModel.getTitle());
        sharingIntent.putExtra(Intent.EXTRA_TEXT, extraText);
        startActivity(Intent.createChooser(sharingIntent, musicModel.getTitle()));
    }

    /**
     * Hands the model to the host activity's settingRing, so the host must be a
     * BaseFragmentActivity.
     */
    @Override
    public void setting(MusicModel musicModel){
        ((BaseFragmentActivity)this.getActivity()).settingRing(musicModel);
    }

    public void delete(){
        // Removes the expanded row; the song that moves up into its place plays next (after the
        // last row, an index past the end selects nothing and play starts from the first).
        musicModels.remove(currentIdex);
        int nextIndex = currentIdex;
        if(currentIdex>musicModels.size()){
            nextIndex = currentIdex;
        }
        if(currentIdex<0){
            nextIndex = 0;
        }
        // Cleared before the refresh so no row is drawn expanded, since positions have shifted.
        currentIdex=-1;
        ((MusicInfoActivity)getActivity()).updatePlayList(musicModels, nextIndex);
        // Makes the list view redraw from the shortened shared list.
        musicListAdapter.notifyDataSetChanged();
        Toast.makeText(getActivity(), R.string.delete_success,Toast.LENGTH_SHORT).show();
    }

    /**
     * Tapping the expanded row collapses it and returns without playing. Tapping another row
     * collapses the previous one, found by its position tag and only if its view is attached, then
     * expands and plays the new one. Tapping the current row while its panel is hidden plays it
     * again without expanding it.
     */
    class ItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            View expandView = view.findViewById(R.id.expandable);
             if(currentIdex==position){
                 if(expandView.getVisibility()==View.VISIBLE){
                     expandView.setVisibility(View.GONE);

                     currentIdex=-1;

                     return;
                 }
             }else{
                 if(currentIdex!=-1){
                     //关闭之前展开的详细信息界面
                     View list = loadMoreListView.findViewWithTag(currentIdex);
                     if(list!=null){
                         View expand = list.findViewById(R.id.expandable);
                         if(expand!=null){
                             expand.setVisibility(View.GONE);
                         }
                     }
                     expandView.setVisibility(View.VISIBLE);
                 }else{
                     expandView.setVisibility(View.VISIBLE);
                 }

             }

            // Set before play so the adapter expands this row whenever views are rebuilt.
            currentIdex=position;

            play(currentIdex);
        }
    }

    /**
     * start only offsets the displayed number; rows are still indexed by position.
     */
    class MusicListAdapter extends BaseAdapter {

        private int start;
        private List<MusicModel> musicModels;
        private LayoutInflater mInflater;

        public MusicListAdapter(Context context, List<MusicModel> rings, int start) {
            this.musicModels = rings;
            mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.start = start;
        }

        @Override
        public int getCount() {
            return musicModels.size();
        }

        @Override
        public Object getItem(int position) {
            return musicModels.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MusicModel musicModel = musicModels.get(position);
            // A fresh view is inflated on every call, so convertView is never reused and each
            // row's listeners are bound to that row's own model.
            convertView = mInflater.inflate(R.layout.info_list_item, null);
            convertView.setTag(start);
            TextView musicIndex = (TextView) convertView.findViewById(R.id.music_index);
            // With start 0, position 0 shows "1".
            musicIndex.setText(String.valueOf((start + position + 1)));

            TextView title = (TextView) convertView.findViewById(R.id.list_item_title);
            title.setText(musicModel.getTitle());

            TextView artist = (TextView) convertView.findViewById(R.id.list_item_author);
            artist.setText(musicModel.getAuthor());

            View expandView = convertView.findViewById(R.id.expandable);
            // Only the expanded row is made visible here.
            if(currentIdex==position){
                expandView.setVisibility(View.VISIBLE);
            }

            View setttingbutton = expandView.findViewById(R.id.item_setting_button);
            setttingbutton.setOnClickListener(new SettingListener(musicModel));


            View downloadbutton = expandView.findViewById(R.id.item_download_button);
            downloadbutton.setOnClickListener(new DownLoadListener(musicModel));

            View sharebutton = expandView.findViewById(R.id.item_share_button);
            sharebutton.setOnClickListener(new ShareListener(musicModel));


            View deletebutton = expandView.findViewById(R.id.item_delete_button);
            deletebutton.setOnClickListener(new DeleteListener(musicModel));
            // The final tag is the Integer position, which replaces the start tag set above. The
            // click listener's findViewWithTag(currentIdex) finds the previous row by this value.
            convertView.setTag(position);
            return convertView;
        }
    }
}
