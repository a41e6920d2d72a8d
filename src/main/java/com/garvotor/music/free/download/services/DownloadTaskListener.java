package com.garvotor.music.free.download.services;

/**
 * Callbacks for a task's download lifecycle. errorDownload also receives the failure cause.
 */
public interface DownloadTaskListener {
	/**
	 * 下载启动的时候
	 * 
	 * @param downloadTask
	 */
    public void preDownload(DownloadTask downloadTask);

	/**
	 * 下载进度更新的时候
	 * 
	 * @param downloadTask
	 */
    public void updateProcess(DownloadTask downloadTask);

	/**
	 * 下载完成的时候
	 * 
	 * @param downloadTask
	 */
    public void finishDownload(DownloadTask downloadTask);

	/**
	 * 下载错误的时候
	 * 
	 * @param downloadTask
	 */
    public void errorDownload(DownloadTask downloadTask, Throwable error);
}
