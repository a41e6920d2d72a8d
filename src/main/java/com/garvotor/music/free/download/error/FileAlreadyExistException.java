/*
 * Download error for a target file that already exists; it only passes on its message.
 */
package com.garvotor.music.free.download.error;

public class FileAlreadyExistException extends DownloadException {

private static final long serialVersionUID = 1L;

	public FileAlreadyExistException(String detailMessage) {
		super(detailMessage);
	}

}
