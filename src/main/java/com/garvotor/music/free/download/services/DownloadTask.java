/*
 * Runs one download as an AsyncTask. doInBackground returns any exception instead of throwing it,
 * and onPostExecute, on the main thread, passes it to errorDownload or calls finishDownload.
 * Progress is published only when the whole percent changes. The volatile interrupt flag lets the
 * main thread stop the background loop. A stop leaves the temp file in place. The next task
 * resumes it with a Range request if the server answers 206, and otherwise starts over.
 */
package com.garvotor.music.free.download.services;

import android.content.Context;
import android.os.AsyncTask;

import com.garvotor.music.free.data.model.MusicModel;
import com.garvotor.music.free.down.util.FileUtils;
import com.garvotor.music.free.download.error.FileAlreadyExistException;
import com.garvotor.music.free.download.error.NoMemoryException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Downloads a song's link into the music folder as "title.format". Bytes go to a ".download" file
 * first, so an interrupted task can continue from where it stopped; the finished file takes the
 * final name and becomes the model's file_link.
 */
public class DownloadTask extends AsyncTask<Void, Integer, Throwable> {

    /**
     * Public because DownloadManager reads it to store finished songs and to rebuild continued
     * tasks; its file_link is replaced on success.
     */
    public MusicModel musicModel;
    private final URL url;
    private final DownloadTaskListener listener;
    private final File file;
    private final File tempFile;
    /**
     * Set from the main thread and read by the background loop; volatile makes the change visible
     * there.
     */
    private volatile boolean interrupt = false;
    private long downloadSize;
    /**
     * Stays -1 while the server gives no content length.
     */
    private long totalSize;

    public DownloadTask(Context context, MusicModel musicModel, DownloadTaskListener listener)
            throws MalformedURLException {
        this.musicModel = musicModel;
        // A link that is not a URL, such as a bare local path with no protocol, throws here.
        this.url = new URL(musicModel.getFile_link());
        this.listener = listener;
        String format = musicModel.getFile_extension();
        // Title "Song" with a null or empty extension gives "Song.mp3"; with "flac" it gives
        // "Song.flac".
        String fileName = musicModel.getTitle() + "." + (format == null || format.isEmpty() ? "mp3" : format);
        file = new File(FileUtils.getMusicFile(), fileName);
        // The temp file sits in the same folder, e.g. "Song.mp3.download", so the final rename
        // stays within one directory.
        tempFile = new File(file.getPath() + ".download");
    }

    public String getUrl() {
        return url.toString();
    }

    public String getFileName() {
        return file.getName();
    }

    public File getTempFile() {
        return tempFile;
    }

    public long getDownloadPercent() {
        // 1500000 of 3000000 bytes gives 50. The result is 0 while the total is unknown (-1) or
        // zero.
        return totalSize > 0 ? downloadSize * 100 / totalSize : 0;
    }

    public boolean isInterrupt() {
        return interrupt;
    }

    public void interrupt() {
        interrupt = true;
    }

    @Override
    protected void onPreExecute() {
        if (listener != null) {
            listener.preDownload(this);
        }
    }

    @Override
    protected Throwable doInBackground(Void... params) {
        try {
            // An existing final file is reported as an error, which the manager treats as a
            // delete.
            if (file.exists()) {
                throw new FileAlreadyExistException(file.getName() + " already exists");
            }
            // The resume point is the temp file's size; 400000 bytes sends "Range: bytes=400000-".
            long done = tempFile.exists() ? tempFile.length() : 0;
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            if (done > 0) {
                connection.setRequestProperty("Range", "bytes=" + done + "-");
            }
            int status = connection.getResponseCode();
            if (status >= 400) {
                throw new java.io.IOException("HTTP " + status);
            }
            // Appends only when the server honoured the range with 206. A 200 reply carries the
            // whole file, so counting restarts and the temp file is overwritten.
            boolean append = done > 0 && status == HttpURLConnection.HTTP_PARTIAL;
            if (!append) {
                done = 0;
            }
            long length = connection.getContentLength();
            // A 206 reply's length counts only the remaining bytes, so the bytes already saved are
            // added: 400000 + 600000 = 1000000.
            totalSize = length < 0 ? -1 : done + length;
            // The free-space check covers only the bytes still to come.
            if (length > 0 && file.getParentFile().getUsableSpace() < length) {
                throw new NoMemoryException("no space left for " + file.getName());
            }
            downloadSize = done;
            InputStream in = connection.getInputStream();
            FileOutputStream out = new FileOutputStream(tempFile, append);
            byte[] buffer = new byte[8192];
            int n;
            int lastPercent = -1;
            try {
                // Ends on the interrupt flag or when read returns -1 at the end of the stream.
                while (!interrupt && (n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                    downloadSize += n;
                    int percent = (int) getDownloadPercent();
                    // Publishing only on a change limits callbacks to about 101 per download; with
                    // an unknown length the percent stays 0, so only one is sent.
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        publishProgress(percent);
                    }
                }
            } finally {
                // Runs even when a read or write throws, so the stream, file and connection are
                // closed in every case.
                out.close();
                in.close();
                connection.disconnect();
            }
            // An interrupted task keeps its temp file unrenamed so a later task can resume it.
            if (!interrupt) {
                if (totalSize < 0) {
                    // With no length from the server, the byte count is taken as the total once
                    // the stream ends.
                    totalSize = downloadSize;
                }
                tempFile.renameTo(file);
            }
            return null;
        } catch (Exception e) {
            // The exception is returned so that onPostExecute can report it on the main thread.
            return e;
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        // The published value is ignored; the listener reads the percent from the task itself.
        if (listener != null) {
            listener.updateProcess(this);
        }
    }

    @Override
    protected void onPostExecute(Throwable error) {
        // An interrupted task reports nothing, because pausing or deleting is already handled by
        // the manager.
        if (listener == null || interrupt) {
            return;
        }
        if (error != null) {
            listener.errorDownload(this, error);
        } else {
            // The link is set before finishDownload so that the listener stores the local path.
            musicModel.setFile_link(file.getAbsolutePath());
            listener.finishDownload(this);
        }
    }
}
