/*
 * Adds a hidden footer to the list and watches its own scrolling. When scrolling stops with the
 * last row in view and no load is pending, it shows the footer and calls the listener's onLoadMore
 * once. The caller must then call onLoadMoreComplete, which hides the footer and allows the next
 * request.
 */
package com.garvotor.music.free.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.garvotor.music.free.R;

/**
 * A ListView that asks its listener for more rows when it is scrolled to its end, showing a
 * footer until onLoadMoreComplete.
 */
public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private OnLoadMoreListener mOnLoadMoreListener;
    private final View mFooter;
    /**
     * Blocks further onLoadMore calls until onLoadMoreComplete clears it.
     */
    private boolean mIsLoadingMore = false;

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mFooter = LayoutInflater.from(context).inflate(R.layout.list_more_footer, this, false);
        addFooterView(mFooter, null, false);
        mFooter.setVisibility(View.GONE);
        // The superclass setter is used so the list itself receives the scroll events.
        super.setOnScrollListener(this);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
    }

    public void onLoadMoreComplete() {
        mIsLoadingMore = false;
        mFooter.setVisibility(View.GONE);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // getCount includes the footer, so the count must exceed the footer count: an empty list
        // never asks for more.
        if (scrollState == SCROLL_STATE_IDLE && !mIsLoadingMore && mOnLoadMoreListener != null
                && getAdapter() != null && getCount() > getFooterViewsCount()
                && getLastVisiblePosition() >= getCount() - 1) {
            mIsLoadingMore = true;
            mFooter.setVisibility(View.VISIBLE);
            mOnLoadMoreListener.onLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
