/*
 * Shows the selected track's lyrics and keeps them scrolling with playback. onStart takes the
 * selected track from the player engine and calls initMode, which names the lyric file
 * "title-author.lrc" and looks for it in the lyric folder. A cached file is read by getLrc and
 * shown. Otherwise the lyric is downloaded from the track's own lyric link, or found through a
 * title search, then saved by downLoadSuccess and shown. The name field identifies the current
 * track, and both download callbacks compare against it so a reply for an earlier track is
 * ignored.
 */
package com.garvotor.music.free.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvotor.music.free.R;
import com.garvotor.music.free.activity.MusicInfoActivity;
import com.garvotor.music.free.application.QTApplication;
import com.garvotor.music.free.data.model.MusicModel;
import com.garvotor.music.free.down.util.FileUtils;
import com.garvotor.music.free.media.PlayerEngine;
import com.garvotor.music.free.network.core.AsyncHttpClient;
import com.garvotor.music.free.network.core.AsyncHttpResponseHandler;
import com.garvotor.music.free.network.core.JsonHttpResponseHandler;
import com.garvotor.music.free.network.manager.NSearchManager;
import com.garvotor.music.free.widget.AlwaysMarqueeTextView;
import com.garvotor.music.free.widget.LrcView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONObject;

public class InfoLrcFragment extends Fragment {
    private LrcView lrcView;
    private TextView authorTextView;
    private AlwaysMarqueeTextView titleTextView;
    /**
     * Last lyric text read from a cached file.
     */
    private String content;
    /**
     * Lyric file name of the current track, set only in initMode.
     */
    private String name;
    private MusicModel musicModel;

    private boolean mIsPlaying = false;
    private String lrcBasePath;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setRetainInstance(true);
        View view = inflater.inflate(R.layout.info_fragment_lrc, null);

        lrcView = (LrcView) view.findViewById(R.id.playing_music_lyric);
        // Resolved once here. initMode needs it as well as the views, so initMode must not run
        // before onCreateView.
        lrcBasePath = FileUtils.getLrcFile().getAbsolutePath();

        titleTextView = (AlwaysMarqueeTextView) view.findViewById(R.id.playing_lyric_title);
        authorTextView = (TextView) view.findViewById(R.id.playing_lyric_artist);
        return view;
    }

    /**
     * Moves the lyric highlight to the playback position current. It does nothing until a track
     * has been set.
     */
    public void initCurrent(long current){
        if(musicModel!=null)
            lrcView.timerSeekTo(current);
    }

    @Override
    public void onStart() {
        super.onStart();
        try{
            // Exceptions are swallowed, so a failed lookup leaves the previous lyrics on screen.
            if(getPlayerEngine() != null&&getPlayerEngine().getPlaylist()!=null){
                musicModel = getPlayerEngine().getPlaylist().getSelectedTrack();
                initMode(musicModel);
            }
        }catch (Exception ex){

        }
    }

    private PlayerEngine getPlayerEngine(){
        return QTApplication.getInstance().getPlayerEngineInterface();
    }

    public void initMode(MusicModel mmusicModel){
        musicModel = mmusicModel;
        titleTextView.setText(musicModel.getTitle());
        authorTextView.setText(musicModel.getAuthor());
        // Title "Hello" by "Ann" gives "Hello-Ann.lrc". A title or author containing path
        // separators could point outside the folder, and isInFolder rejects such a name.
        name = musicModel.getTitle()+"-"+musicModel.getAuthor()+".lrc";
            File file = new File(lrcBasePath, name);
            // A name that escapes the folder counts as not cached, so the lyric is fetched again,
            // and downLoadSuccess then skips saving it.
            if(isInFolder(new File(lrcBasePath), file) && file.exists()) {
                initLrc(file.getAbsolutePath());
            }else {
                // A non-empty lrclink on the model is downloaded directly. Otherwise the title
                // search has to find a link.
                if(musicModel.getLrclink()!=null&&musicModel.getLrclink().length()>0){
                    downLrc(musicModel.getLrclink());
                }else{
                    downLrc(musicModel);
                }
            }
    }

    public void downLrc(MusicModel musicModel){
        lrcView.setLoadingTipText(getString(R.string.loading_lrc_tips));

        String searchString = musicModel.getTitle();
        try {
            // If encoding fails, the raw title is used. The search asks for the first page of up
            // to 30 results.
            searchString = URLEncoder.encode(musicModel.getTitle(), "UTF-8");
        } catch (UnsupportedEncodingException e) {

        }
        // An answer that comes after another track has been set is dropped.
        final String lrcName = name;
        AsyncHttpClient client = new AsyncHttpClient();
        client.get("http://tingapi.ting.baidu.com/v1/restserver/ting?from=android&version=3.7.0&method=baidu.ting.search.common&format=json&query="
                + searchString + "&page_no=1&page_size=30", new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                if (lrcName.equals(name))
                    handleSearchData(jsonObject);
            }

            @Override
            public void onFailure(Throwable throwable) {
                onError();
            }
        });
    }

    public void onError(){
        lrcView.setLoadingTipText(getString(R.string.net_work_error));
    }

    public void onNotfound(){
        lrcView.setLoadingTipText(getString(R.string.no_lrc));
    }


    public void handleSearchData(JSONObject response){
        // NSearchManager.getLrc picks a lyric url from the search reply. Null means no lyric,
        // which is shown as the not-found tip.
        String lrc = NSearchManager.getLrc(response);

        if(lrc!=null){
            downLrc(lrc);
        }else{
            onNotfound();
        }
    }
    /**
     * Fetches the lyric text from url. A failed fetch shows the not-found tip, not the network
     * error tip.
     */
    public void downLrc(String url){
        // A lyric that comes after another track has been set is dropped, not saved under its name.
        final String lrcName = name;
        AsyncHttpClient client = new AsyncHttpClient();
        client.get(url, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String s) {
                if (lrcName.equals(name))
                    downLoadSuccess(s);
            }

            @Override
            public void onFailure(Throwable throwable, String s) {
                onNotfound();
            }
        });
    }

    public void downLoadSuccess(String content){
        // Nothing is saved or shown when there is no file name or the text is over 5120
        // characters, the same number getLrc uses as its byte limit for a cached file.
        if(name==null||name.length()==0||content.length()>5120){
            return;
        }

        try {
            File lrcDir = FileUtils.getLrcFile();
            File file = new File(lrcDir, name);
            // The file is rewritten only inside the lyric folder. An escaping name skips the
            // write, but the text is still shown below.
            if(isInFolder(lrcDir, file)){
                if(file.exists()){
                    file.delete();
                }

                file.createNewFile();
                FileOutputStream outputStream = new FileOutputStream(file);
                outputStream.write(content.getBytes("UTF-8"));
                outputStream.close();
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        initContent(content);
    }

    /**
     * Compares canonical paths, which resolve ".." and symbolic links. The separator is appended
     * so that, with folder /a/lrc, a file /a/lrc2/x.lrc does not pass as inside. A file named
     * ../x.lrc becomes /a/x.lrc and also fails. Any IOException counts as outside.
     */
    private boolean isInFolder(File folder, File file) {
        try {
            String folderPath = folder.getCanonicalPath();
            if (!folderPath.endsWith(File.separator)) {
                folderPath = folderPath + File.separator;
            }
            return file.getCanonicalPath().startsWith(folderPath);
        } catch (IOException e) {
            return false;
        }
    }

    public void initContent(String content){
        lrcView.loadLrc(content);
        // Seeking on the lyric view seeks the host activity to the row's time, so the host must be
        // a MusicInfoActivity.
        lrcView.setOnLrcViewSeekListener(new LrcView.OnLrcViewListener() {
            @Override
            public void didLrcLoad(boolean result) {

            }

            @Override
            public void onSeek(int current, LrcView.LrcRow row) {
                ((MusicInfoActivity)getActivity()).seekTo((int)row.time);
            }
        });
        // Lyric play restarts from a stopped state each time new text is loaded.
        startPlay();
    }

    public void initLrc(String path){
        File file = new File(path);
        // A missing file, or one getLrc rejects, leaves the view unchanged.
        if(file.exists()){
            content = getLrc(file.getAbsolutePath());
            if(content!=null)
                initContent(content);
        }
    }

    /**
     * Description:开始播放歌词
     */
    private void startPlay() {
        lrcView.stopLrcPlay();
        lrcView.beginLrcPlay();
    }


    /**
     * Returns null for a file over 5 * 1024 = 5120 bytes or on any read error. Blank lines are
     * dropped, each kept line ends with \r\n, and the reader decodes with the platform default
     * charset.
     */
    public String getLrc(String mPlayUrl) {
        String Result = "";
        try {
            File f = new File(mPlayUrl);
            if(f.length()>1024*5){
                return null;
            }

            FileInputStream fIn = new FileInputStream(mPlayUrl);
            BufferedReader bufReader = new BufferedReader(new InputStreamReader(
                    fIn));
            String line = "";
            while ((line = bufReader.readLine()) != null) {

                if(!line.trim().equals("")){
                    Result += line + "\r\n";
                }

            }
            fIn.close();
        } catch (Exception e) {
            e.printStackTrace();
            Result = null;
        }
        return Result;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops lyric play while the fragment is hidden. onStart restarts it only through
        // initMode.
        lrcView.stopLrcPlay();
    }
}
