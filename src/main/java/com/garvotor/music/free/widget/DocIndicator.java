/*
 * A plain View with only the three standard constructors, each chaining to the three-argument one;
 * it adds no drawing, state or behaviour.
 */
package com.garvotor.music.free.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class DocIndicator extends View {

	public DocIndicator(Context context) {
		this(context, null);
	}

	public DocIndicator(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public DocIndicator(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

}
