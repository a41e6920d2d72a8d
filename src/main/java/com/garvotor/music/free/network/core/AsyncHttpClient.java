/*
 * Performs an HTTP GET on a shared pool of worker threads and hands the outcome to an
 * AsyncHttpResponseHandler, which posts it to its own looper. get queues the work and returns at
 * once. The worker reads the whole body as UTF-8 text, then reports success for 2xx statuses and
 * failure for any other status or any thrown exception.
 */
package com.garvotor.music.free.network.core;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs GET requests off the caller's thread; the handler delivers the result on the looper it was
 * created on.
 */
public class AsyncHttpClient {

    /**
     * At most three requests run at once; further calls wait in the pool's queue.
     */
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);

    public void get(final String url, final AsyncHttpResponseHandler handler) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(15000);
                    connection.setReadTimeout(15000);
                    int status = connection.getResponseCode();
                    // Statuses of 400 and above carry their body on the error stream, which may be
                    // null; a null stream is read as an empty body.
                    InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
                    String body = in == null ? "" : read(in);
                    connection.disconnect();
                    if (status >= 200 && status < 300) {
                        handler.sendSuccess(body);
                    } else {
                        handler.sendFailure(new IOException("HTTP " + status), body);
                    }
                } catch (Exception e) {
                    // Exceptions reach the handler with a null body, while HTTP error statuses
                    // carry the text that was read.
                    handler.sendFailure(e, null);
                }
            }
        });
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }
}
