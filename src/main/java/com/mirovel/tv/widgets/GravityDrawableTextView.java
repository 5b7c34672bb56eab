/*
 * Before each draw, moves the left compound drawable vertically so that it lines up with the
 * text's glyphs rather than the text's full line box. The shift uses the gap between the font's
 * top metric and the measured glyph top, plus half the top padding. Nothing changes when the text
 * is empty or there is no left drawable. Text size clamping comes from DynamicSizeTextView.
 */
package com.mirovel.tv.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

public class GravityDrawableTextView extends DynamicSizeTextView
{
    public GravityDrawableTextView(Context context)
    {
        this(context, null);
    }

    public GravityDrawableTextView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public GravityDrawableTextView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

	@Override
	protected void onDraw(Canvas canvas)
	{
		if( !TextUtils.isEmpty( getText() ) )
		{
			Drawable[] drawables = getCompoundDrawables();
			if( drawables != null )
			{
				Drawable mDrawable = drawables[0];
				if( mDrawable != null )
				{
					// Align the left drawable vertically with the first line of text
					final Paint.FontMetricsInt fontMetrics = getPaint().getFontMetricsInt();
					Rect textBounds = new Rect();
					getPaint().getTextBounds( getText().toString(), 0, length(), textBounds );
					// Both values are negative offsets from the baseline. For example, a font top
					// of -40 and a glyph top of -30 give a topOffset of 10, the empty space above
					// the glyphs.
					int topOffset = Math.round( textBounds.top - fontMetrics.top );
					// For example, a height of 100, a drawable 24 tall, a topOffset of 10 and a
					// top padding of 8 give (100 - 24) / 2 - 10 - 4 = 24. The bounds then become
					// top -24, bottom 0, which shifts the drawable up by 24 px.
					int offsetTop = ( getHeight() - mDrawable.getIntrinsicHeight() ) / 2 - topOffset - getPaddingTop() / 2;
					mDrawable.setBounds( 0, -offsetTop, mDrawable.getIntrinsicWidth(), mDrawable.getIntrinsicHeight() - offsetTop );
				}
			}
		}
		// The bounds are set before super.onDraw, so this frame already draws the drawable at its
		// new position.
		super.onDraw(canvas);
	}
}
