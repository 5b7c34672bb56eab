/*
 * The LinearLayout counterpart of ToggledStateFrameLayout. It adds the same single "toggled"
 * drawable state, so backgrounds and colours that use state lists can style the toggled look.
 * Calling setToggled rebuilds the drawable state, and onCreateDrawableState appends the toggled
 * attribute while the flag is true.
 */
package com.mirovel.tv.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ToggledStateLinearLayout extends LinearLayout
{

	/**
	 * The same state attribute as the frame layout's, so one state-list selector works on both.
	 */
	public static final int[] TOGGLED_STATE_SET = {2130969209};
	private             boolean mToggled;

	public ToggledStateLinearLayout(Context context)
	{
		this( context, null );
	}

	public ToggledStateLinearLayout(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public ToggledStateLinearLayout(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	public void setToggled(boolean toggled)
	{
		mToggled = toggled;
		// Forces onCreateDrawableState to run again so that the drawables pick up the new flag at
		// once.
		super.refreshDrawableState();
	}

	@Override
	protected int[] onCreateDrawableState(int extraSpace)
	{
		// Asks for one slot beyond the caller's extra space, which is room for the single toggled
		// entry.
		final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);

		if (mToggled) {
			mergeDrawableStates( drawableState, ToggledStateLinearLayout.TOGGLED_STATE_SET );
		}

		return drawableState;
	}
}
