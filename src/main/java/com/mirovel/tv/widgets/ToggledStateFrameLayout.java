/*
 * A FrameLayout with an extra "toggled" drawable state, so state-list drawables and colours on it
 * can react to it. setToggled stores the flag and refreshes the drawable state; the platform then
 * calls onCreateDrawableState, which merges the toggled state in while the flag is set.
 */
package com.mirovel.tv.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ToggledStateFrameLayout extends FrameLayout
{

	/**
	 * The single state attribute merged in when the layout is toggled.
	 */
	public static final int[] TOGGLED_STATE_SET = {2130969209};
	private boolean mToggled;

	public ToggledStateFrameLayout(Context context)
	{
		this( context, null );
	}

	public ToggledStateFrameLayout(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public ToggledStateFrameLayout(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	public void setToggled(boolean toggled)
	{
		mToggled = toggled;
		// Without this refresh, the new flag would only show up at the next unrelated state
		// change.
		super.refreshDrawableState();
	}

	@Override
	protected int[] onCreateDrawableState(int extraSpace)
	{
		// Reserves one extra slot, because mergeDrawableStates needs free room in the array for
		// the merged state.
		final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);

		if (mToggled) {
			mergeDrawableStates( drawableState, ToggledStateFrameLayout.TOGGLED_STATE_SET );
		}

		return drawableState;
	}
}
