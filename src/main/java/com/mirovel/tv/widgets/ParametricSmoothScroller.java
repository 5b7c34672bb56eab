/*
 * A linear smooth scroller whose snap preference is chosen on each call, with an added mode that
 * centres the item. Call attachTo first. scrollTo then sets the preference and target position and
 * starts this scroller through the RecyclerView's layout manager. The override getters feed that
 * preference into LinearSmoothScroller's alignment, and calculateDtToFit handles the centring mode
 * itself.
 */
package com.mirovel.tv.widgets;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class ParametricSmoothScroller extends LinearSmoothScroller
{
	private RecyclerView mRecyclerView;
	/**
	 * Starts at 0, LinearSmoothScroller's SNAP_TO_ANY value, until scrollTo sets it. -1 and 1 are
	 * start and end; 2 is the centring mode handled below.
	 */
	int mSnapPreference = 0;

	public ParametricSmoothScroller(Context context)
	{
		super( context );
	}

	public ParametricSmoothScroller attachTo(RecyclerView recyclerView)
	{
		mRecyclerView = recyclerView;
		return this;
	}

	@Override
	protected int getHorizontalSnapPreference()
	{
		return mSnapPreference;
	}

	@Override
	protected int getVerticalSnapPreference()
	{
		return mSnapPreference;
	}

	public void scrollTo( int target, int snapPreference )
	{
		// Without attachTo this does nothing.
		if( mRecyclerView != null )
		{
			mSnapPreference = snapPreference;
			setTargetPosition( target );
			mRecyclerView.getLayoutManager().startSmoothScroll( this );
		}
	}

	@Override
	public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference)
	{
		switch( snapPreference )
		{
			// Centre the view inside the box
			case 2:
				// Moves the view's centre onto the box's centre. For example, a box from 0 to 1000
				// and a view from 100 to 300 give 500 - 200 = 300.
				return (  boxStart + ( ( boxEnd - boxStart ) / 2 ) ) - ( viewStart + ( (viewEnd - viewStart) / 2 ) );
			default:
				return super.calculateDtToFit( viewStart, viewEnd, boxStart, boxEnd, snapPreference );
		}
	}

}
