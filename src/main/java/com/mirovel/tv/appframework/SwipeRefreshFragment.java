/*
 * Base for fragments whose progress indicator is a SwipeRefreshLayout. bindProgressView looks the
 * layout up by the id a subclass gives in getSwipeLayoutIdRes and styles it. After that,
 * showProgress and hideProgress toggle its refreshing spinner. mSwipeRefreshLayout stays null
 * until bindProgressView has run, so showing or hiding progress earlier throws a
 * NullPointerException.
 */
package com.mirovel.tv.appframework;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import trikita.log.Log;

/**
 * A fragment with SwipeRefreshLayout.
 * <p>
 * Subclasses must pass the id resource of the SwipeRefreshLayout.
 */
public abstract class SwipeRefreshFragment extends BaseFragment {

    protected SwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    public void onModelReady() {
        Log.d("onModelReady");
    }

    /**
     * Reports that a progress view exists, namely the SwipeRefreshLayout bound in
     * bindProgressView.
     */
    @Override
    public boolean hasProgressView() {
        return true;
    }

    /**
     * Returns the id of SwipeRefreshLayout.
     *
     * @return id of {@link SwipeRefreshLayout}
     */
    protected abstract int getSwipeLayoutIdRes();

    @Override
    protected int getContentLayout() {
        return 0;
    }

    @Override
    protected void bindProgressView(View rootView) {
        Log.v(getFragmentTag(), "bindProgressView");
        // findViewById returns null when the id is absent from rootView, and
        // setupSwipeRefreshLayout would then throw.
        mSwipeRefreshLayout = rootView.findViewById(getSwipeLayoutIdRes());
        setupSwipeRefreshLayout();
    }

    @Override
    public void showProgress() {
        Log.v(getFragmentTag(), "showProgress");
        mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideProgress() {
        Log.v(getFragmentTag(), "hideProgress");
        mSwipeRefreshLayout.setRefreshing(false);
    }

    protected void setupSwipeRefreshLayout() {
        // The background color is resolved with ContextCompat against getActivity(), so this must
        // run while the fragment is attached. The spinner colors are passed as resource ids for
        // the layout to resolve.
        mSwipeRefreshLayout.setProgressBackgroundColorSchemeColor(
                ContextCompat.getColor(getActivity(), 2131099708));
        mSwipeRefreshLayout.setColorSchemeResources(
                2131099698,
                2131099700);
    }

    /**
     * Every subclass shares this tag unless it overrides the method, and the progress log lines
     * above are tagged with it.
     */
    @Override
    public String getFragmentTag() {
        return "SwipeRefreshFragment";
    }
}
