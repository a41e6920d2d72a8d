package com.garvotor.slidingmenu.lib;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds the menu behind the content, one of the two shown at a time: the content at first.
 * showMenu hides the content and shows the menu, showContent does the reverse, toggle swaps
 * the two.
 */
public class SlidingMenu extends FrameLayout {

    private final FrameLayout mBehind;
    private final FrameLayout mAbove;
    private int mTouchModeAbove;

    public SlidingMenu(Context context) {
        super(context);
        mBehind = new FrameLayout(context);
        mAbove = new FrameLayout(context);
        addView(mBehind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mAbove, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mBehind.setVisibility(GONE);
    }

    public void setContent(View view) {
        mAbove.removeAllViews();
        mAbove.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setMenu(View view) {
        mBehind.removeAllViews();
        mBehind.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setTouchModeAbove(int mode) {
        mTouchModeAbove = mode;
    }

    public boolean isMenuShowing() {
        return mAbove.getVisibility() != VISIBLE;
    }

    public void showMenu() {
        mAbove.setVisibility(GONE);
        mBehind.setVisibility(VISIBLE);
    }

    public void showContent() {
        mAbove.setVisibility(VISIBLE);
        mBehind.setVisibility(GONE);
    }

    public void toggle() {
        if (isMenuShowing()) {
            showContent();
        } else {
            showMenu();
        }
    }
}
