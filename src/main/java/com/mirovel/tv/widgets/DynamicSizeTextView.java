/*
 * A text view that keeps its text size inside a pixel range read from XML. Every call to
 * setTextSize(float) is treated as pixels rather than the usual SP, clamped to the minimum and
 * maximum, and passed on with COMPLEX_UNIT_PX. The constructor reads the default, minimum and
 * maximum first, then applies the default through the same clamp.
 */
package com.mirovel.tv.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.fernandocejas.arrow.collections.Lists;
import com.ixrenex.widgets.ThemeUtil;
import com.mirovel.tv.R;

import trikita.log.Log;

public class DynamicSizeTextView extends androidx.appcompat.widget.AppCompatTextView
{
	/**
	 * All three sizes are in pixels. A value of 0 before the constructor reads attributes means no
	 * limit has been loaded yet.
	 */
	float mDefaultTextSize = 0f;
	float mMinTextSize     = 0f;
	float mMaxTextSize     = 0f;

	public DynamicSizeTextView(Context context)
	{
		this(context, null);
	}

	public DynamicSizeTextView(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public DynamicSizeTextView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);

		// Obtain typedarray
		TypedArray typearray = context.obtainStyledAttributes(attrs, R.styleable.DynamicSizeTextView,
		                                                      defStyleAttr, 0);

		// Without the attribute, the default is the text size already set by the style.
		mDefaultTextSize = typearray.getDimensionPixelSize(0, (int) super.getTextSize());

		mMinTextSize = typearray.getDimensionPixelSize( 2,
		                                                com.ixrenex.widgets.ThemeUtil.dimenToPx( getContext(), 2131165373 ) );

		// The maximum falls back to 32 sp converted to pixels.
		mMaxTextSize = typearray.getDimensionPixelSize( 1,
		                                                ThemeUtil.spToPx( getContext(), 32 ) );

		// Recycle
		typearray.recycle();

		// Goes through the clamping override below, so an XML default outside the range is pulled
		// into it.
		setTextSize( mDefaultTextSize );
	}

	public float getDefaultTextSize()
	{
		return mDefaultTextSize;
	}

	public float getMinTextSize()
	{
		return mMinTextSize;
	}

	public float getMaxTextSize()
	{
		return mMaxTextSize;
	}

	@Override
	public void setTextSize(float size)
	{
		// With min 24 and max 64: 12 becomes 24, 80 becomes 64 and 40 stays 40. If min exceeds
		// max, max wins because it is applied last.
		float adjustedSize = Math.max( getMinTextSize(), size );
		adjustedSize = Math.min( getMaxTextSize(), adjustedSize );
		Log.v( "setTextSize", ThemeUtil.resourceName( getContext(), getId() ), size, adjustedSize, Lists.newArrayList( mMinTextSize, mDefaultTextSize, mMaxTextSize) );
		super.setTextSize( TypedValue.COMPLEX_UNIT_PX, adjustedSize );
	}
}
