/*
 * Plays the tracks of a playlist through one media player, which is rebuilt whenever the selected
 * track changes. play() checks the selected track. With a file link, it broadcasts the track and
 * calls startPlay(). With only a song id, it first fetches the links over HTTP and copies them
 * into the track through handleData(). build() creates the player, wires its completion, prepare,
 * buffering and error callbacks, and starts asynchronous preparation. startPlay() then either
 * starts the player or marks it to start once prepared, while a handler task reports progress
 * every second. nextPage() chooses a page-loading strategy by play type before advancing.
 */
package com.garvotor.music.free.media;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.garvotor.music.free.R;
import com.garvotor.music.free.application.QTApplication;
import com.garvotor.music.free.data.manager.CollectManager;
import com.garvotor.music.free.data.model.MusicModel;
import com.garvotor.music.free.network.core.AsyncHttpClient;
import com.garvotor.music.free.network.core.JsonHttpResponseHandler;
import com.garvotor.music.free.network.manager.NMusicManager;

import io.vov.vitamio.MediaPlayer;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PlayerEngineImpl implements PlayerEngine
{
  /**
   * The active list, or null when no non-empty list is open. In that case next, prev, skipTo and
   * play do nothing.
   */
  private Playlist           mPlaylist              = null ;
  /**
   * The list that the last openPlaylist call with a non-empty list replaced. prevList reopens it.
   */
  private Playlist           prevPlaylist           = null ;
  /**
   * The player for the current track. It is null before the first build, after cleanUp, or when
   * build fails.
   */
  private InternalMediaPlayer     mCurrentMediaPlayer ;
  /**
   * playType chooses the nextPage strategy; url is the base address used for URL paging.
   */
  private Playlist.PlayType playType=Playlist.PlayType.URL;
  private String url;
  private PlayerEngineListener mPlayerEngineListener ;

  /**
   * Reports position once a second, but only while a listener is set and the player is actually
   * playing.
   */
  private Runnable mUpdateTimeTask = new Runnable()
  {

    @Override
    public void run()
    {

      try
      {
        if ( mPlayerEngineListener != null )
        {
          if ( mCurrentMediaPlayer != null && mCurrentMediaPlayer.isPlaying() )
          {

            long currentDuration = mCurrentMediaPlayer.getCurrentPosition();
            long totalDuration = mCurrentMediaPlayer.getDuration();
            // An unknown or zero duration is skipped, which also avoids dividing by zero.
            if ( totalDuration > 0 )
            {
              mPlayerEngineListener.onTrackDuration( totalDuration );
              mPlayerEngineListener.onTrackCurrent( currentDuration );

              // Progress is in thousandths. For example, 45000 ms of 180000 ms gives
              // 1000*45000/180000 = 250.
              long progress = ( ( 1000 * currentDuration ) / totalDuration );
              mPlayerEngineListener.onTrackProgress( (int)progress );
              Intent intent = new Intent( "com.garvotor.music.free.progress" );
              intent.putExtra( "progress", (int)progress );
              QTApplication.mContext.sendBroadcast( intent );
            }
          }

          // The task reposts itself only while a listener exists. An exception thrown earlier in
          // the try skips this repost and ends the loop.
          mHandler.postDelayed( this, 1000 );
        }
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
  };


  /**
   * More than two -1 errors within one second of the first one abort playback. Failures at 0, 300
   * and 600 ms count 1, 2 and 3, and 3 > 2 stops playback.
   */
  private static final int  ACCEPTABLE_FAIL_NUMBER = 2 ;
  private static final long FAIL_TIME_FRAME        = 1000 ;
  /**
   * Updated only when a new window opens, so the window is measured from its first failure.
   */
  private long              mLastFailTime          = 0 ;
  private long              mTimesFailed           = 0 ;
  /**
   * Counts consecutive unplayable tracks and is reset as soon as a playable one is found.
   */
  private int               mUnplayableSkipped     = 0 ;
  private Handler mHandler = new Handler();
  /**
   * Starts at 1; each page loader increments it before use.
   */
  private int page=1;

  @Override
  public void next()
  {
    if ( mPlaylist != null )
    {
      mPlaylist.selectNext();
      play();
    }
  }

  @Override
  public void openPlaylist( Playlist aPlaylist )
  {
    // An empty list clears the current playlist and leaves prevPlaylist as it was.
    if ( !aPlaylist.isEmpty() )
    {
      prevPlaylist = mPlaylist;
      mPlaylist = aPlaylist;
    }
    else
    {
      mPlaylist = null ;
    }
  }

  @Override
  public void pause()
  {
    if ( mCurrentMediaPlayer != null )
    {
      // While preparing there is nothing to pause, so only the pending automatic start is
      // cancelled.
      if ( mCurrentMediaPlayer.preparing == true )
      {
        mCurrentMediaPlayer.playAfterPrepare = false ;
      }
      else if ( mCurrentMediaPlayer.isPlaying() )
      {
        mCurrentMediaPlayer.pause();

        if ( mPlayerEngineListener != null )
        {
          mPlayerEngineListener.onTrackPause();
        }
      }
    }
  }

  public void getInfo( MusicModel musicModel )
  {
    AsyncHttpClient client = new AsyncHttpClient();
    client.get( "http://ting.baidu.com/data/music/links?songIds="+musicModel.getSong_id(),new JsonHttpResponseHandler(){
      @Override
      public void onSuccess( JSONObject response )
      {
        // A late answer for a track that is no longer selected is dropped
        if ( mPlaylist != null && mPlaylist.getSelectedTrack() == musicModel )
        {
          handleData( response );
        }
      }
    } );
  }

  /**
   * Copies the parsed fields into the selected track object itself, so a later play() sees a file
   * link and skips the fetch.
   */
  public void handleData(JSONObject response){
    MusicModel tempModel;
    NMusicManager mManager=new NMusicManager();
    tempModel=mManager.getMusicModel(response);
    MusicModel model=mPlaylist.getSelectedTrack();
    model.setAuthor( tempModel.getAuthor() );
    model.setFile_extension( tempModel.getFile_extension() );
    model.setFile_link( tempModel.getFile_link() );
    model.setLrclink( tempModel.getLrclink() );
    model.setPic_big( tempModel.getPic_big() );
    model.setPic_radio( tempModel.getPic_radio() );
    model.setPic_small( tempModel.getPic_small() );
    model.setTitle( tempModel.getTitle() );
    startPlay();
  }

  public void startPlay(){
try
{
  // Needs a listener, because onTrackStart is called without a null check. A false return cancels
  // the start.
  if ( mPlayerEngineListener.onTrackStart() )
  {
    if(mPlaylist != null)
    {
      // The same track again in SINGLE mode restarts from the beginning
      if(mCurrentMediaPlayer != null && mPlaylist.getPlaylistPlaybackMode() == Playlist.PlaylistPlaybackMode.SINGLE
              && mCurrentMediaPlayer.playlistEntry == mPlaylist.getSelectedTrack())
      {
        mCurrentMediaPlayer.seekTo(0);
        mCurrentMediaPlayer.start();
      }
      else {
        // A player is reused only if it belongs to the selected track; otherwise it is released
        // and rebuilt.
        if ( mCurrentMediaPlayer == null )
        {
          mCurrentMediaPlayer = build( mPlaylist.getSelectedTrack() );

        }
        if ( mCurrentMediaPlayer != null )
        {
          if ( mCurrentMediaPlayer.playlistEntry != mPlaylist.getSelectedTrack() )
          {
            cleanUp();
            mCurrentMediaPlayer = build( mPlaylist.getSelectedTrack() );
          }
        }

        if ( mCurrentMediaPlayer != null )
        {
          // startPlay() itself does not start a player that is still preparing; it marks it so
          // that onPrepared calls play() once preparation ends.
          if ( mCurrentMediaPlayer.preparing )
          {
            mCurrentMediaPlayer.playAfterPrepare = true;
          }
          else
          {
            if ( !mCurrentMediaPlayer.isPlaying() )
            {
              Log.i( "QTApplication", "Player [playing] " + mCurrentMediaPlayer.playlistEntry.getTitle() );
              // The task is removed before reposting so only one progress task is ever queued.
              mHandler.removeCallbacks(mUpdateTimeTask);
              mHandler.postDelayed(mUpdateTimeTask, 1000);
              mCurrentMediaPlayer.start();
            }
            else
              Log.d("player", "not play");
          }
        }
      }
    }

  }
}catch (Exception e){
  e.printStackTrace();
}
  }

  @Override
  public void play()
  {
    if(mPlaylist != null)
    {
      MusicModel musicModel=mPlaylist.getSelectedTrack();
      // A track is playable if it has a non-empty song id or a file link.
      if((musicModel.getSong_id()!=null&&!musicModel.getSong_id().isEmpty())||musicModel.getFile_link()!=null){
        mUnplayableSkipped = 0;
        if(musicModel.getFile_link()!=null){
          Intent intent = new Intent( "com.garvotor.music.free.play" );
          intent.putExtra( "music", musicModel );
          QTApplication.mContext.sendBroadcast( intent );
          startPlay();
        }
        else {
          getInfo( musicModel );
        }
      }
      else
      {
        Toast.makeText( QTApplication.mContext,QTApplication.mContext.getResources().getString( R.string.play_failed ),Toast.LENGTH_SHORT ).show();
        // Skips on at most once round the list, so a list of only unplayable songs ends
        if ( ++mUnplayableSkipped < mPlaylist.size() )
        {
          next();
        }
        else
        {
          // With three unplayable tracks, the counter reaches 1 and 2 with a skip each, then
          // equals size at 3, so it resets and stops here.
          mUnplayableSkipped = 0;
        }
      }


    }

  }

  @Override
  public void prev()
  {
    if ( mPlaylist != null )
    {
      mPlaylist.selectPrev();
      play();
    }
  }

  @Override
  public void skipTo( int aIndex )
  {
    if ( mPlaylist != null )
    {
      mPlaylist.select( aIndex );
      play();
    }
  }

  @Override
  public void stop()
  {
    cleanUp();

    if ( mPlayerEngineListener != null )
    {
      mPlayerEngineListener.onTrackStop();
    }
  }

  /**
   * stop() can throw on a player in a bad state. The finally block still releases the player and
   * drops the reference. The progress task keeps polling but reports nothing while the player is
   * null.
   */
  private void cleanUp()
  {
    if ( mCurrentMediaPlayer != null )
    {
      try
      {
        mCurrentMediaPlayer.stop();
      }
      catch (IllegalStateException ise)
      {
        ise.printStackTrace();
      }
      finally
      {
        mCurrentMediaPlayer.release();
        mCurrentMediaPlayer = null ;
      }
    }
  }

  /**
   * preparing is true from prepareAsync until onPrepared; playAfterPrepare asks onPrepared to
   * start playback.
   */
  private class InternalMediaPlayer extends MediaPlayer
  {
    public MusicModel playlistEntry ;
    public boolean            preparing      = false ;
    public boolean            playAfterPrepare = false ;
    public InternalMediaPlayer(Context context)
    {
      super(context);
    }
  }

  /**
   * Returns a player that is still preparing, or null. A missing link signals a stream error and a
   * track change, then stops playback.
   */
  private InternalMediaPlayer build( MusicModel aMusicModel )
  {
    try
    {
      final InternalMediaPlayer player = new InternalMediaPlayer(QTApplication.mContext) ;

      String url =  aMusicModel.getFile_link() ;


      if ( url == null || url.length() == 0 )
      {
        player.release();
        if ( mPlayerEngineListener != null )
        {
          mPlayerEngineListener.onTrackStreamError();
          mPlayerEngineListener.onTrackChanged(mPlaylist.getSelectedTrack());
        }

        stop();

        return null ;
      }

      try
      {

        // Passes no extra headers to the data source.
        Map<String,String> map = new HashMap<String,String>();
        player.setDataSource(QTApplication.mContext, Uri.parse(url), map);
        player.playlistEntry = aMusicModel ;
        player.setOnCompletionListener(
                new MediaPlayer.OnCompletionListener()
                {
                  @Override
                  public void onCompletion( MediaPlayer mp )
                  {
                    // Finishing a track advances with next(), so playback chains through the list.
                    next();
                  }
                });
        player.setOnPreparedListener(
                new MediaPlayer.OnPreparedListener()
                {
                  @Override
                  public void onPrepared( MediaPlayer pl )
                  {
                    player.preparing = false ;
                    // A prepared player whose track is no longer selected is left idle.
                    if ( mPlaylist.getSelectedTrack() == player.playlistEntry )
                    {
                      if ( player.playAfterPrepare )
                      {
                        player.playAfterPrepare = false ;
                        // Going back through play() reuses this player, since it matches the
                        // selected track, and now starts it.
                        play();
                      }
                    }
                  }
                });
        player.setOnBufferingUpdateListener(
                new MediaPlayer.OnBufferingUpdateListener()
                {
                  @Override
                  public void onBufferingUpdate( MediaPlayer mp, int percent )
                  {
                    if ( mPlayerEngineListener != null )
                    {
                      mPlayerEngineListener.onTrackBuffering( percent );
                    }
                  }
                });
        player.setOnErrorListener(
                new MediaPlayer.OnErrorListener()
                {
                  @Override
                  public boolean onError( MediaPlayer mp, int what, int extra )
                  {
                    Log.w( "QTApplication", "PlayerEngineImpl fail, what (" + what + ") extra (" + extra + ")" );
                    boolean didFallback = false ;

                    // error code 1: the stream cannot be played, give up on it
                    if ( what == 1 )
                    {
                      if ( mPlayerEngineListener != null )
                      {
                        mPlayerEngineListener.onTrackStreamError();
                      }

                      // Returning true reports the error as handled.
                      didFallback = true ;

                      stop();

                      return true ;
                    }

                    // error code -1: abort only after repeated failures within FAIL_TIME_FRAME
                    if ( what == -1 )
                    {
                      long thisFailTime = System.currentTimeMillis();

                      // A failure more than FAIL_TIME_FRAME after the window start opens a new
                      // window with a count of 1.
                      if ( thisFailTime - mLastFailTime > FAIL_TIME_FRAME )
                      {
                        mTimesFailed = 1 ;
                        mLastFailTime = thisFailTime ;
                        Log.w( "QTApplication", "PlayerEngineImpl " + mTimesFailed + " fail within FAIL_TIME_FRAME" );
                      }
                      else
                      {
                        ++mTimesFailed ;

                        if ( mTimesFailed > ACCEPTABLE_FAIL_NUMBER )
                        {
                          Log.w( "QTApplication", "PlayerEngineImpl too many fails, aborting playback" );

                          if ( mPlayerEngineListener != null )
                          {
                            mPlayerEngineListener.onTrackStreamError();
                          }

                          didFallback = true ;

                          stop();

                          return true ;
                        }
                      }
                    }

                    // Other codes, and -1 errors under the limit, return false.
                    return didFallback ;
                  }
                });

        Log.i( "QTApplication", "Player [buffering] " + player.playlistEntry.getTitle() );

        // Set before prepareAsync so startPlay defers the start instead of starting an unprepared
        // player.
        player.preparing = true ;
        player.prepareAsync();

        if ( mPlayerEngineListener != null )
        {
          mPlayerEngineListener.onTrackChanged(mPlaylist.getSelectedTrack());
        }

        return player ;
      }
      catch ( IllegalArgumentException e )
      {
        e.printStackTrace();
      }
      catch ( IllegalStateException e )
      {
        e.printStackTrace();
      }
      catch ( IOException e )
      {
        e.printStackTrace();
      }
      // Only a failed set up reaches here: the player is not handed on
      player.release();
    }
    catch ( Exception e )
    {
    }

    return null ;
  }

  @Override
  public Playlist getPlaylist()
  {
    return mPlaylist ;
  }

  @Override
  public boolean isPlaying()
  {
    // A preparing player reports not playing without being queried.
    return mCurrentMediaPlayer != null ? mCurrentMediaPlayer.preparing == false ? mCurrentMediaPlayer.isPlaying() : false : false ;
  }

  @Override
  public void setListener( PlayerEngineListener aListener )
  {
    mPlayerEngineListener = aListener ;
  }

  @Override
  public void setPlaybackMode( Playlist.PlaylistPlaybackMode aMode )
  {
    mPlaylist.setPlaylistPlaybackMode( aMode );
  }

  @Override
  public Playlist.PlaylistPlaybackMode getPlaybackMode()
  {
    return mPlaylist.getPlaylistPlaybackMode() ;
  }

  @Override
  public void forward( int msec )
  {
    try
    {
      if ( mCurrentMediaPlayer != null )
      {
        // Seeks to the absolute position msec, not relative to the current one. rewind does the
        // same.
        mCurrentMediaPlayer.seekTo( msec );
      }
    }
    catch (Exception e)
    {

    }
  }

  @Override
  public void forwardPercent( int percent )
  {
    try
    {
      if ( mCurrentMediaPlayer != null )
      {
        // Converts a percentage to milliseconds. For example, 25 percent of 200000 ms seeks to
        // 50000.
        mCurrentMediaPlayer.seekTo( ( mCurrentMediaPlayer.getDuration() * percent ) / 100 );
      }
    }
    catch (Exception e)
    {

    }
  }

  @Override
  public void rewind( int msec )
  {
    try
    {
      if ( mCurrentMediaPlayer != null )
      {
        mCurrentMediaPlayer.seekTo( msec );
      }
    }
    catch (Exception e)
    {

    }
  }

  @Override
  public void prevList()
  {
    // openPlaylist records the current list as previous, so repeated calls switch back and forth
    // between the two lists.
    if(prevPlaylist!=null){
      openPlaylist( prevPlaylist );
      play();
    }

  }

  @Override
  public void setPlayType( Playlist.PlayType playType ) {
    this.playType=playType;
  }

  @Override
  public void setPlayPage( int page ) {
    this.page=page;
  }

  @Override
  public void setUrl( String url ) {
    this.url=url;
  }

  @Override
  public void show(){

  }
  @Override
  public void nextPage(){
    // Any play type not listed just advances to the next track.
    switch ( playType ){
      case URL:
        getNextUrlPage();
        break;
      case COLLECT:
        getCollectNextPage();
        break;
      case DOWNLOAD:
        getDownNextPage();
        break;
      case LOCAL:
        getLocalNextPage();
        break;
      default:
        next();
        break;
    }
  }

  /**
   * Only the page counter moves; the list itself is unchanged.
   */
  public void getLocalNextPage(){
    page++;
    next();
  }
  public void getDownNextPage(){
       next();
  }
  /**
   * Fetches the next page of collected tracks, appends them to the current playlist, then
   * advances.
   */
  public void getCollectNextPage(){
    page++;
    CollectManager manager=new CollectManager(  );
    List<MusicModel> models=manager.getAlList( page );
    if(models!=null&&models.size()>0){
      for(MusicModel ringModel:models){
        mPlaylist.addRingModel( ringModel );
      }
    }
    next();
  }
  /**
   * The page is incremented first, so from page 1 the request uses "&p=2". A failure, or an
   * exception while sending, advances with next().
   */
  public void getNextUrlPage(){
       page++;
    try{
       AsyncHttpClient client = new AsyncHttpClient(  );
       client.get( (url+"&p="+page), new JsonHttpResponseHandler(){
         @Override
         public void onSuccess( JSONArray response ) {
           handleData( response );
         }
         @Override
         public void onFailure( Throwable error ) {
           onError();
         }
       } );
    }catch (Exception e){
      onError();
    }

  }
  public void handleData(JSONArray array){

  }
  /**
   * A failed page load just moves on to the next track.
   */
  public void onError(){
    next();
  }

}
