/*
 * Download error for a lack of memory; it only passes on its message.
 */
package com.garvotor.music.free.download.error;

public class NoMemoryException extends DownloadException {

private static final long serialVersionUID = 1L;

	public NoMemoryException(String detailMessage) {
		super(detailMessage);
	}

}
