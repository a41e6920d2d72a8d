package com.umeng.fb;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the Umeng feedback SDK: sync does nothing, startFeedbackActivity opens the
 * stand-in ConversationActivity.
 */
public class FeedbackAgent {

    private final Context mContext;

    public FeedbackAgent(Context context) {
        mContext = context;
    }

    public void sync() {
    }

    public void startFeedbackActivity() {
        mContext.startActivity(new Intent(mContext, ConversationActivity.class));
    }
}
