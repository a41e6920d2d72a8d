/*
 * Callbacks the player engine raises: start, whose false return cancels playback, then pause,
 * stop, stream errors, buffering, track changes, and per-second progress in thousandths, position
 * and duration.
 */
package com.garvotor.music.free.media;

import com.garvotor.music.free.data.model.MusicModel;

public interface PlayerEngineListener
{
  public void onTrackStop();
  public void onTrackStreamError();
  public void onTrackBuffering( int percent );
  public void onTrackChanged( MusicModel aNewTrack );
  public void onTrackPause();
  public void onTrackProgress( int progress );
  public boolean onTrackStart();
  public void onTrackDuration(long duration);
  public void onTrackCurrent(long current);

}
