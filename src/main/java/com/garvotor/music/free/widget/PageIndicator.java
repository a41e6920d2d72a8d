/*
 * Contract for a pager indicator that is itself a ViewPager page change listener, is attached to a
 * pager, optionally at a start position, accepts a separate listener and refreshes on
 * notifyDataSetChanged.
 */
package com.garvotor.music.free.widget;

import android.support.v4.view.ViewPager;

public interface PageIndicator extends ViewPager.OnPageChangeListener{
	
	/**
     * mViewPager 中某个page的index
     * @param item
     */
    public void setCurrentItem(int item);
    /**
     * 设置此类中的监听
     * @param listener
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);
    /**
     * 通知 指示器 更新
     */
    public void notifyDataSetChanged();

    
    public void setViewPager(ViewPager view);
    
    public void setViewPager(ViewPager view,int initialPosition);
}
