/*
 * Builds the person data-sheet detail fragment from a BundleWrapper of arguments, logging its tag
 * and arguments and sending a screen-view analytics event each time an instance is created.
 */
package com.mirovel.tv.details.datasheet;

import android.os.Bundle;

import com.ixrenex.commons.helpers.BundleWrapper;
import com.mirovel.tv.details.DetailFragment;

import trikita.log.Log;

public class PersonDataSheetFragment extends DetailFragment {
	public static PersonDataSheetFragment newInstance(BundleWrapper bundleWrapper) {
		PersonDataSheetFragment fragment = new PersonDataSheetFragment();

		if (bundleWrapper != null) {
			// Works on the result of copy() rather than the caller's wrapper, then applies clear
			// with the fragment's argumentsToRetain before using the bundle as arguments.
			bundleWrapper = bundleWrapper.copy().clear(fragment.argumentsToRetain());
			fragment.setArguments(bundleWrapper.getBundle());
		} else {
			// A null wrapper still gets an empty Bundle, so the fragment never has null arguments.
			fragment.setArguments(new Bundle());
		}

		Log.w("newInstance ", fragment.getFragmentTag());
		Log.v(fragment.getArgumentBundle());

		fragment.getScreenViewAnalyticsEvent()
				.send();
		return fragment;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

}
