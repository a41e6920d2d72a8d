/*
 * Wraps the activity's content in a SlidingMenu built in onCreate, so setContentView fills the
 * menu's front layer and setBehindContentView its back layer. The first content view installs the
 * SlidingMenu as the window content; later calls only replace the front view. Both setters need
 * onCreate to have run first.
 */
package com.garvotor.slidemenu.lib.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.garvotor.slidingmenu.lib.SlidingMenu;
import com.garvotor.slidingmenu.lib.app.SlidingActivityBase;

/**
 * A BaseFragmentActivity whose content sits in front of a sliding menu.
 */
public class BaseActivity extends BaseFragmentActivity implements SlidingActivityBase {

    private final int mTitleRes;
    private SlidingMenu mSlidingMenu;

    public BaseActivity(int titleRes) {
        mTitleRes = titleRes;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(mTitleRes);
        mSlidingMenu = new SlidingMenu(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflated without a parent, so the menu applies its own full-size layout parameters.
        setContentView(getLayoutInflater().inflate(layoutResID, null));
    }

    @Override
    public void setContentView(View v) {
        mSlidingMenu.setContent(v);
        if (mSlidingMenu.getParent() == null) {
            super.setContentView(mSlidingMenu);
        }
    }

    @Override
    public void setBehindContentView(int id) {
        setBehindContentView(getLayoutInflater().inflate(id, null));
    }

    @Override
    public void setBehindContentView(View v, ViewGroup.LayoutParams params) {
        // The given layout parameters are not used; the menu fills its back layer with the view.
        setBehindContentView(v);
    }

    @Override
    public void setBehindContentView(View v) {
        mSlidingMenu.setMenu(v);
    }

    @Override
    public SlidingMenu getSlidingMenu() {
        return mSlidingMenu;
    }

    @Override
    public void toggle() {
        mSlidingMenu.toggle();
    }

    @Override
    public void showContent() {
        mSlidingMenu.showContent();
    }

    @Override
    public void showMenu() {
        mSlidingMenu.showMenu();
    }

    @Override
    public void showSecondaryMenu() {
        mSlidingMenu.showMenu();
    }

    @Override
    public void setSlidingActionBarEnabled(boolean slidingActionBarEnabled) {
    }
}
