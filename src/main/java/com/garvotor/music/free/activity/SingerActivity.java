/*
 * Shows a list of singers loaded from local music data and opens a song list for whichever singer
 * is tapped. onCreate builds the screen, reads the title from the launching intent, wires the back
 * button and item clicks, then calls getSinger, which fills the shared singerModels list and hands
 * it to a SingerAdapter. Taps go through ItemClickListener to getSingerSong, which indexes that
 * same singerModels list by the tapped position, so the list must be loaded before any click
 * arrives. onResume refreshes the mini player bar and reports to the analytics agent.
 */
package com.garvotor.music.free.activity;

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

import com.garvotor.music.free.R;
import com.garvotor.music.free.data.model.MusicModel;
import com.garvotor.music.free.data.model.SingerModel;
import com.garvotor.music.free.local.MusicData;
import com.garvotor.music.free.widget.MiniPlayerBar;
import com.garvotor.slidemenu.lib.base.BaseFragmentActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class SingerActivity extends BaseFragmentActivity {

    /**
     * Filled by getSinger and read by getSingerSong by list position; positions line up because
     * the adapter wraps this same list.
     */
    List<SingerModel> singerModels;
    private ListView listView;
    private SingerAdapter singerListAdapter;
    private List<MusicModel> musicModels;
    private int listid;

    private MiniPlayerBar playerWidget;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MobclickAgent.onError(this);

        setContentView(R.layout.activity_list);

        listView = (ListView) findViewById(R.id.music_list);

        // The mini player is bound to the bar view in this layout and is refreshed again in
        // onResume.
        playerWidget = new MiniPlayerBar(this, findViewById(R.id.music_bar));
        // The heading comes from the "title" extra of the intent that started this screen.
        String title = getIntent().getStringExtra("title");
        TextView titleTextView = (TextView) findViewById(R.id.music_title);
        titleTextView.setText(title);

        listView.setOnItemClickListener(new ItemClickListener());

        View view = findViewById(R.id.view_back);
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                exit();
            }
        });

        // Data is loaded last, after the list view and its click listener exist.
        getSinger();
    }

    public void exit() {
        this.finish();
    }

    public void getSinger() {
        singerModels = MusicData.getSingers(this);
        // A start offset of 0 means rows are numbered 1, 2, 3 and so on in getView.
        SingerAdapter singerAdapter = new SingerAdapter(this, singerModels, 0);
        listView.setAdapter(singerAdapter);
    }

    class ItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            getSingerSong(position);
        }
    }

    public void getSingerSong(int pos) {
        // pos comes straight from the click, and singerModels is the list the adapter shows, so
        // this is the tapped singer.
        SingerModel singerModel = singerModels.get(pos);
        // MusicListActivity gets the singer's name as its title, the artist id as listid and the
        // SINGER ordinal as type.
        Intent intent = new Intent(SingerActivity.this, MusicListActivity.class);
        intent.putExtra("title", singerModel.getArtist());
        intent.putExtra("listid", singerModel.getArtist_id());
        intent.putExtra("type", MusicListActivity.MusicType.SINGER.ordinal());
        startActivity(intent);
    }


    /**
     * Numbers its rows from a start offset, and inflates a new row view on every getView call
     * instead of reusing convertView.
     */
    class SingerAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        private List<SingerModel> singerModels;

        private int start;

        public SingerAdapter(Context context, List<SingerModel> singers, int start) {
            this.singerModels = singers;
            mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.start = start;
        }

        @Override
        public int getCount() {
            return singerModels.size();
        }

        @Override
        public Object getItem(int position) {
            return singerModels.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SingerModel singerModel = singerModels.get(position);
            convertView = mInflater.inflate(R.layout.singer_list_item, null);
            convertView.setTag(start);
            TextView index = (TextView) convertView.findViewById(R.id.music_index);
            // The shown number is start + position + 1; with start 0, the third row (position 2)
            // reads 3.
            index.setText(String.valueOf(start + position + 1));
            TextView title = (TextView) convertView.findViewById(R.id.list_item_title);
            title.setText(singerModel.getArtist());

            // The final tag is the row position, which replaces the start value set above.
            convertView.setTag(position);
            return convertView;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Lets the mini player bar refresh each time the screen comes back to the foreground.
        playerWidget.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
