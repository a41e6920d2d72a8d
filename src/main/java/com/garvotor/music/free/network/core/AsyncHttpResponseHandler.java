/*
 * Receives a request's outcome on worker threads and replays it on a looper through posted
 * runnables, so a subclass's onSuccess and onFailure run on that thread. Success passes through
 * handleSuccess, which subclasses can override to parse the body first.
 */
package com.garvotor.music.free.network.core;

import android.os.Handler;
import android.os.Looper;

/**
 * Callbacks of a request, run on the looper of the thread that created the handler.
 */
public class AsyncHttpResponseHandler {

    private final Handler handler;

    public AsyncHttpResponseHandler() {
        // A thread without a looper, such as a pool worker, falls back to the main looper.
        Looper looper = Looper.myLooper();
        handler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    public void onSuccess(String content) {
    }

    public void onFailure(Throwable error) {
    }

    public void onFailure(Throwable error, String content) {
        onFailure(error);
    }

    void sendSuccess(final String content) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                handleSuccess(content);
            }
        });
    }

    void sendFailure(final Throwable error, final String content) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                onFailure(error, content);
            }
        });
    }

    void handleSuccess(String content) {
        onSuccess(content);
    }
}
