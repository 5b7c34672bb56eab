package com.ixrenex.widgets.viewpager;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/**
 * PagerAdapter whose pages are plain views. Subclasses create a page view in createView and fill
 * it in bindView. The view state of each page (saveHierarchyState of views with an id) is kept
 * when the page is destroyed and given back when it is created again, and it survives
 * saveState/restoreState.
 *
 * notifyDataSetChanged binds the pages that are on screen again, and pages past the new count are
 * removed by the pager.
 */

public abstract class ViewPagerAdapter<V extends View> extends PagerAdapter {

    private static final String STATE_PAGES = "viewPagerAdapterPages";
    private static final String STATE_PAGE_INDEXES = "viewPagerAdapterPageIndexes";

    /**
     * Pages on screen (or kept by the pager's offscreen limit) by position.
     */
    private final SparseArray<V> mActiveViews = new SparseArray<>();
    /**
     * Saved view state of pages by position.
     */
    private SparseArray<SparseArray<Parcelable>> mViewStates = new SparseArray<>();

    protected abstract V createView(ViewGroup container, int position);

    protected abstract void bindView(V view, int position);

    @Override
    public V instantiateItem(ViewGroup container, int position) {
        V view = createView(container, position);
        // Bound after the restore, so the page shows the current data rather than saved text.
        restoreViewState(position, view);
        bindView(view, position);
        container.addView(view);
        mActiveViews.put(position, view);
        return view;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void destroyItem(ViewGroup container, int position, Object object) {
        V view = (V) object;
        saveViewState(position, view);
        container.removeView(view);
        if (mActiveViews.get(position) == view) {
            mActiveViews.remove(position);
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Pages at a position the new count no longer has are dropped; all others stay and are bound
     * again in notifyDataSetChanged.
     */
    @Override
    @SuppressWarnings("unchecked")
    public int getItemPosition(Object object) {
        int index = mActiveViews.indexOfValue((V) object);
        if (index < 0 || mActiveViews.keyAt(index) >= getCount()) {
            return POSITION_NONE;
        }
        return POSITION_UNCHANGED;
    }

    @Override
    public void notifyDataSetChanged() {
        int count = getCount();
        for (int i = 0; i < mActiveViews.size(); i++) {
            int position = mActiveViews.keyAt(i);
            if (position < count) {
                bindView(mActiveViews.valueAt(i), position);
            }
        }
        super.notifyDataSetChanged();
    }

    /**
     * Puts the page's saved view state back, if there is one.
     */
    protected void restoreViewState(int pageIndex, V view) {
        SparseArray<Parcelable> state = mViewStates.get(pageIndex);
        if (state != null) {
            view.restoreHierarchyState(state);
        }
    }

    /**
     * Keeps the page's view state for the next time the page is created.
     */
    protected void saveViewState(int pageIndex, V view) {
        SparseArray<Parcelable> state = new SparseArray<>();
        view.saveHierarchyState(state);
        mViewStates.put(pageIndex, state);
    }

    /**
     * A Bundle with the view state of every page, the pages on screen included.
     */
    @Override
    public Parcelable saveState() {
        for (int i = 0; i < mActiveViews.size(); i++) {
            saveViewState(mActiveViews.keyAt(i), mActiveViews.valueAt(i));
        }
        int size = mViewStates.size();
        int[] indexes = new int[size];
        Bundle pages = new Bundle();
        for (int i = 0; i < size; i++) {
            indexes[i] = mViewStates.keyAt(i);
            pages.putSparseParcelableArray(String.valueOf(indexes[i]), mViewStates.valueAt(i));
        }
        Bundle state = new Bundle();
        state.putIntArray(STATE_PAGE_INDEXES, indexes);
        state.putBundle(STATE_PAGES, pages);
        return state;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        if (!(state instanceof Bundle)) return;
        Bundle bundle = (Bundle) state;
        bundle.setClassLoader(loader);
        int[] indexes = bundle.getIntArray(STATE_PAGE_INDEXES);
        Bundle pages = bundle.getBundle(STATE_PAGES);
        mViewStates = new SparseArray<>();
        if (indexes == null || pages == null) return;
        pages.setClassLoader(loader);
        for (int index : indexes) {
            SparseArray<Parcelable> pageState = pages.getSparseParcelableArray(String.valueOf(index));
            if (pageState != null) {
                mViewStates.put(index, pageState);
            }
        }
    }
}
