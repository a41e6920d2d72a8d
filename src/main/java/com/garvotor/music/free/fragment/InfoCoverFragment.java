/*
 * Shows the selected track's cover, title and artist, with share and download buttons for it.
 * onStart reads the playlist's selected track from the application's player engine and passes it
 * to initData. initData fills the views, starts an asynchronous cover load and stores the model,
 * which share and downLoad both act on; they do nothing while it is null. If the track already has
 * a file link, download starts DownloadService directly. Otherwise it first asks a remote link
 * service by song id and hands the JSON reply to handleData.
 */
package com.garvotor.music.free.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.garvotor.music.free.R;
import com.garvotor.music.free.application.QTApplication;
import com.garvotor.music.free.data.model.MusicModel;
import com.garvotor.music.free.download.services.DownloadService;
import com.garvotor.music.free.network.core.AsyncHttpClient;
import com.garvotor.music.free.network.core.JsonHttpResponseHandler;
import com.garvotor.music.free.widget.AlbumResizableImageView;
import com.garvotor.music.free.widget.AlwaysMarqueeTextView;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;

public class InfoCoverFragment extends BaseFragment {
    private AlbumResizableImageView coverImageView;
    private AlwaysMarqueeTextView titleTextView;
    private AlwaysMarqueeTextView authorTextView;
    private View downView;
    private View shareView;

    /**
     * Cover display options: the default album art stands in while loading, for an empty uri and
     * on failure, and loaded images are cached in memory and on disk.
     */
    DisplayImageOptions options;
    private ImageLoader imageLoader;

    private MusicModel musicModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setRetainInstance(true);
        View view = inflater.inflate(R.layout.info_fragment_cover, null);

        coverImageView = (AlbumResizableImageView) view.findViewById(R.id.album_image);
        titleTextView = (AlwaysMarqueeTextView) view.findViewById(R.id.title);
        authorTextView = (AlwaysMarqueeTextView) view.findViewById(R.id.artist);
        downView = view.findViewById(R.id.download);
        shareView = view.findViewById(R.id.share);
        downView.setOnClickListener(new DownLoadListener());
        shareView.setOnClickListener(new ShareListener());

        options = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.default_album_playing)
                .showImageForEmptyUri(R.drawable.default_album_playing)
                .showImageOnFail(R.drawable.default_album_playing)
                .imageScaleType(ImageScaleType.EXACTLY)
                .cacheInMemory().cacheOnDisc()
                .build();
        imageLoader = ImageLoader.getInstance();
        return view;
    }

    /**
     * Must run after onCreateView because it writes to the views, and mMusicModel must not be
     * null. The placeholder is set first so a previous track's cover does not stay on screen while
     * the new one loads. When the model has no big picture url, the placeholder stays.
     */
    public void initData(MusicModel mMusicModel){
        coverImageView.setImageResource(R.drawable.default_album_playing);
        if(mMusicModel.getPic_big() != null){
            // loadImage hands the bitmap to ImageLoaderListener instead of binding it to a view,
            // so only onLoadingComplete changes the cover. A failed load leaves the placeholder.
            imageLoader.loadImage(mMusicModel.getPic_big(),  options,new ImageLoaderListener());
        }
        titleTextView.setText(mMusicModel.getTitle());
        authorTextView.setText(mMusicModel.getAuthor());

        musicModel = mMusicModel;
    }


    class ShareListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            share();
        }
    }

    public void share(){
        if (musicModel != null) {
            // The download address comes from the analytics library's online config key
            // "down_url".
            String downloadUrl = MobclickAgent.getConfigParams(getActivity(), "down_url");
            // For a track titled "Song" the text is "Song--", then the share_ring_base string,
            // then "--" and the address.
            String extraText = musicModel.getTitle() + "--"
                    + getString(R.string.share_ring_base) + "--" + downloadUrl;
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, musicModel.getTitle());
            sharingIntent.putExtra(Intent.EXTRA_TEXT, extraText);
            // createChooser lets the user pick the receiving app, with the track title as the
            // chooser title.
            startActivity(Intent.createChooser(sharingIntent, musicModel.getTitle()));
        }
    }

    class DownLoadListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            downLoad();
        }
    }

    public void downLoad(){
        if (musicModel != null) {
            // With no file link yet, the links are fetched first by song id. The reply goes to
            // handleData, and a failure only runs the base handler.
            if (musicModel.getFile_link() == null || musicModel.getFile_link().isEmpty()) {
                AsyncHttpClient client = new AsyncHttpClient();
                client.get("http://ting.baidu.com/data/music/links?songIds=" + musicModel.getSong_id(), new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        handleData(jsonObject);
                    }

                    @Override
                    public void onFailure(Throwable error, String content) {
                        super.onFailure(error, content);
                    }
                });
            } else {
                // With a file link, the whole model goes to DownloadService as the "music" extra,
                // together with a "type" extra of 6.
                Intent downloadService = new Intent(getActivity(), DownloadService.class);
                downloadService.putExtra("music", musicModel);
                downloadService.putExtra("type", 6);
                getActivity().startService(downloadService);
            }
        }
    }

    class ImageLoaderListener implements ImageLoadingListener{
        @Override
        public void onLoadingStarted(String imageUri, View view) {

        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            coverImageView.setImageBitmap(loadedImage);
        }

        @Override
        public void onLoadingCancelled(String imageUri, View view) {

        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Any exception here, such as from a missing player engine, is swallowed, and the views
        // keep whatever was last shown.
        try{
            // A null playlist leaves the fragment untouched.
            if(QTApplication.getInstance().getPlayerEngineInterface().getPlaylist()!=null){
                musicModel = QTApplication.getInstance().getPlayerEngineInterface().getPlaylist().getSelectedTrack();
                initData(musicModel);
            }
        }catch (Exception ex){

        }
    }
}
