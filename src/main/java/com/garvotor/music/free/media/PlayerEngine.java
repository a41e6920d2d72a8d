package com.garvotor.music.free.media;

/**
 * Playback operations shared by the service's engine (PlayerEngineImpl) and the application's
 * proxy that forwards to it.
 */
public interface PlayerEngine {

    Playlist getPlaylist();

    boolean isPlaying();

    void next();

    void openPlaylist(Playlist playlist);

    void pause();

    void play();

    void prev();

    void setListener(PlayerEngineListener playerListener);

    void skipTo(int index);

    void stop();

    void setPlaybackMode(Playlist.PlaylistPlaybackMode aMode);

    Playlist.PlaylistPlaybackMode getPlaybackMode();

    void forward(int time);

    void rewind(int time);

    void prevList();

    void setPlayType(Playlist.PlayType playType);

    void setPlayPage(int page);

    void setUrl(String url);

    void nextPage();

    void show();

    void forwardPercent(int percent);
}
