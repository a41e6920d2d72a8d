package com.garvotor.music.free.download.error;

/**
 * Base of the errors a download can end with.
 */
public class DownloadException extends Exception {

    private static final long serialVersionUID = 1L;

    public DownloadException(String detailMessage) {
        super(detailMessage);
    }
}
