/*
 * A RecyclerView that measures itself as tall as all its items and writes that height into its own
 * layout params. This lets it sit inside a scrolling parent without scrolling on its own.
 */
package com.mirovel.tv.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class NonscrollRecylerview extends RecyclerView
{
	public NonscrollRecylerview(Context context)
	{
		super( context );
	}

	public NonscrollRecylerview(Context context, AttributeSet attrs)
	{
		super( context, attrs );
	}

	public NonscrollRecylerview(Context context, AttributeSet attrs, int defStyle)
	{
		super( context, attrs, defStyle );
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec)
	{
		// Measure with an unbounded height so that all items are laid out

		heightSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);

		super.onMeasure(widthSpec, heightSpec);

		ViewGroup.LayoutParams params = getLayoutParams();
		// Fixes the layout height to the measured pixels, so the parent sizes it to its content on
		// the next pass.
		params.height = getMeasuredHeight();
	}
}
