/*
 * Splash screen that makes sure the Vitamio media library is initialized before MainActivity
 * opens. If the library is already set up, or the intent carries the FROM_ME flag, chose waits
 * splashTime milliseconds and then calls main. Otherwise DecodeTask runs Vitamio.initialize off
 * the main thread while the tips view is shown. On success the task posts MSG_SUCCESS to handler,
 * which saves an "is_init" value of 1 in the config and moves on through tips to main.
 */
package com.garvotor.music.free.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.garvotor.music.free.R;
import com.garvotor.music.free.download.utils.ConfigUtils;

import io.vov.vitamio.Vitamio;

public class SplashActivity extends Activity {

    public static final String FROM_ME = "fromVitamioInitActivity";
    private static final int MSG_SUCCESS = 0;
    private View tipsView;

    /**
     * Delay in milliseconds before leaving the splash when no initialization is needed.
     */
    private int splashTime = 1000;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        tipsView = findViewById(R.id.decode_tips);
        // The FROM_ME extra lets a caller skip initialization even when Vitamio reports it is not
        // ready.
        if (Vitamio.isInitialized(this) || getIntent().getBooleanExtra(FROM_ME, false)) {
            chose();
        } else {
            initDecoder();
        }
    }

    public boolean checkVitamioLibs() {
        return Vitamio.isInitialized(this);
    }

    public void initDecoder() {
        DecodeTask decodeTask = new DecodeTask(tipsView);
        decodeTask.execute();
    }

    class DecodeTask extends AsyncTask<Object, Object, Boolean> {

        private View tipsView;

        public DecodeTask(View view) {
            this.tipsView = view;
        }

        @Override
        protected void onPreExecute() {
            tipsView.setVisibility(View.VISIBLE);
        }

        @Override
        protected Boolean doInBackground(Object... params) {
            // Runs on a background thread, so the slow library setup does not block the UI.
            return Vitamio.initialize(SplashActivity.this);
        }

        @Override
        protected void onPostExecute(Boolean inited) {
            // When initialization returns false, the tips view stays visible and nothing moves on
            // to MainActivity.
            if (inited) {
                if (null != tipsView)
                    tipsView.setVisibility(View.GONE);

                if (null != handler)
                    handler.obtainMessage(MSG_SUCCESS, "").sendToTarget();
            }
        }
    }

    public void chose() {
        // The Handler is created on the main thread, so main runs on the UI thread once the delay
        // ends.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                main();
            }
        }, splashTime);
    }

    public void tips() {
        main();
    }


    public void main() {
        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
        startActivity(intent);
        // finish takes the splash off the back stack, so pressing Back in MainActivity does not
        // return here.
        finish();
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                // Both branches do the same work, so any message saves the flag and opens
                // MainActivity.
                switch (msg.what) {
                    case MSG_SUCCESS: {
                        ConfigUtils.setInt(SplashActivity.this, "is_init", 1);
                        tips();
                        break;
                    }
                    default:
                        ConfigUtils.setInt(SplashActivity.this, "is_init", 1);
                        tips();
                }
            } catch (Exception e) {
            }
        }
    };
}
