package com.umeng.fb;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Stand-in for the Umeng feedback screen: a plain page, as no feedback service can be reached.
 */
public class ConversationActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("Feedback");
        setContentView(text);
    }
}
