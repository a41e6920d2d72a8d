/*
 * Draws a row of short horizontal lines, one per page of a bound ViewPager, with the current
 * page's line in the selected colour. setViewPager makes the indicator the pager's page-change
 * listener, so onPageSelected updates the current page and redraws. A listener given to
 * setOnPageChangeListener then gets each pager event forwarded. Drawing does nothing until a pager
 * with an adapter is bound.
 */
package com.garvotor.music.free.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.garvotor.music.free.R;

/**
 * Draws one line per page of a ViewPager, the current page in the selected colour.
 */
public class LinePageIndicator extends View implements PageIndicator {

    private final Paint mPaintUnselected = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaintSelected = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mListener;
    /**
     * Index of the highlighted line, kept from setCurrentItem and onPageSelected.
     */
    private int mCurrentPage;
    private boolean mCentered;
    private float mLineWidth;
    private float mGapWidth;

    public LinePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Default sizes are given in dp and turned into pixels with the screen density.
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LinePageIndicator);
        mCentered = a.getBoolean(R.styleable.LinePageIndicator_centered, true);
        mLineWidth = a.getDimension(R.styleable.LinePageIndicator_lineWidth, 12 * density);
        mGapWidth = a.getDimension(R.styleable.LinePageIndicator_gapWidth, 4 * density);
        float stroke = a.getDimension(R.styleable.LinePageIndicator_strokeWidth, 2 * density);
        mPaintSelected.setStrokeWidth(stroke);
        mPaintUnselected.setStrokeWidth(stroke);
        mPaintSelected.setColor(a.getColor(R.styleable.LinePageIndicator_selectedColor,
                getResources().getColor(R.color.default_line_indicator_selected_color)));
        mPaintUnselected.setColor(a.getColor(R.styleable.LinePageIndicator_unselectedColor,
                getResources().getColor(R.color.default_line_indicator_unselected_color)));
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mViewPager == null || mViewPager.getAdapter() == null) {
            return;
        }
        int count = mViewPager.getAdapter().getCount();
        float step = mLineWidth + mGapWidth;
        float left = getPaddingLeft();
        if (mCentered) {
            // When centred, the row is count lines wide plus count minus one gaps; for example 3
            // pages with 12px lines and 4px gaps give 3*16-4=44px, so a 100px view with no padding
            // starts at (100-44)/2=28.
            left += (getWidth() - getPaddingLeft() - getPaddingRight() - (count * step - mGapWidth)) / 2f;
        }
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            float x = left + i * step;
            canvas.drawLine(x, y, x + mLineWidth, y, i == mCurrentPage ? mPaintSelected : mPaintUnselected);
        }
    }

    @Override
    public void setViewPager(ViewPager view) {
        mViewPager = view;
        // This replaces any listener set on the pager earlier, so other code must register through
        // setOnPageChangeListener to keep getting events.
        mViewPager.setOnPageChangeListener(this);
        invalidate();
    }

    @Override
    public void setViewPager(ViewPager view, int initialPosition) {
        setViewPager(view);
        setCurrentItem(initialPosition);
    }

    @Override
    public void setCurrentItem(int item) {
        // Needs setViewPager to have been called first, or mViewPager is null.
        mViewPager.setCurrentItem(item);
        mCurrentPage = item;
        invalidate();
    }

    @Override
    public void notifyDataSetChanged() {
        invalidate();
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // Only one listener is kept; it gets every event the pager reports to the indicator.
        mListener = listener;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mListener != null) {
            mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentPage = position;
        invalidate();
        if (mListener != null) {
            mListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mListener != null) {
            mListener.onPageScrollStateChanged(state);
        }
    }
}
