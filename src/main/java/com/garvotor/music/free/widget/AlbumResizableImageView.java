/*
 * Keeps the image view square by setting its height to its measured width, cropping the image from
 * its centre to fill it.
 */
package com.garvotor.music.free.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A square cover image: its height follows its width.
 */
public class AlbumResizableImageView extends ImageView {

    public AlbumResizableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The normal pass runs first so the width respects the parent's constraints.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        setMeasuredDimension(width, width);
    }
}
