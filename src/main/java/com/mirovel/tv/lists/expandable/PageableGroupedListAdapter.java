/*
 * Adds paging to the grouped adapter. A scroll listener on a LinearLayoutManager compares item
 * counts to see how close the user is to the end of the list. When the user nears the end, it
 * pauses notifications, appends a footer model to the last group, and calls the load-more
 * listener. It then stays in the loading state until the total count grows, at which point
 * notifications resume. Subclasses supply the footer's layout type and the threshold; footer
 * children get plain holders.
 */
package com.mirovel.tv.lists.expandable;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;

import java.util.Collections;
import java.util.List;

import trikita.log.Log;

/**
 * Lazy loading implementation for infinite recycler view scroll
 */

public abstract class PageableGroupedListAdapter extends GroupedListAdapter {

    public interface OnLoadMoreListener {
        public void onLoadMore();
    }


    private int mVisibleItemCount;
    private int mTotalItemCount;
    private int mFirstVisibleItem;
    /**
     * Starts true, so no load can fire until the first scroll sees more than mPreviousTotal + 1
     * items.
     */
    private boolean mLoading = true;
    /**
     * Item count recorded when the last load completed.
     */
    private int mPreviousTotal = 0;
    private RecyclerView.OnScrollListener mOnScrollListener;
    private OnLoadMoreListener mOnLoadMoreListener;


    public PageableGroupedListAdapter(List<ExpandableGroupViewModel> data) {
        super(data);
    }

    @Override
    public EpoxyViewHolder onCreateChildViewHolder(EpoxyModel childItem, View itemView) {
        // Footer children match by layout and get a plain holder, never a drag-aware one.
        if (childItem.getLayout() == getFooterItemViewType()) {
            return new EpoxyViewHolder(itemView, true);
        } else {
            return super.onCreateChildViewHolder(childItem, itemView);
        }
    }

    @Override
    public void onBindChildViewHolder(EpoxyViewHolder holder, int groupPosition, ExpandableGroupViewModel group, int childPosition) {

        Log.v("onBindChildViewHolder", holder.getClass().getSimpleName(), "flatPos", groupPosition, "childIndex", childPosition, "/", group.childCount());
        Log.v(group);
        EpoxyModel childItem = group.childItems().get(childPosition);
        if (childItem.getLayout() == getFooterItemViewType()) {
            holder.bind(childItem, null, Collections.emptyList(), groupPosition);
        }

        super.onBindChildViewHolder(holder, groupPosition, group, childPosition);

    }

    public abstract int getVisibleItemThreshold();

    public abstract int getFooterItemViewType();

    /**
     * Each call builds a new listener and replaces the stored one; onDetachedFromRecyclerView
     * removes only the most recent one.
     */
    public RecyclerView.OnScrollListener getOrCreateScrollListener(LinearLayoutManager layoutManager) {
        mOnScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                mTotalItemCount = layoutManager.getItemCount();
                mVisibleItemCount = layoutManager.getChildCount();
                mFirstVisibleItem = layoutManager.findFirstVisibleItemPosition();

                //new items have arrived since the last load
                if (mLoading) {
                    // The count must grow by more than one item: with a previous total of 20, a
                    // count of 21 keeps loading and 22 ends it.
                    if (mTotalItemCount > mPreviousTotal + 1) {
                        mLoading = false;
                        mPreviousTotal = mTotalItemCount;
                        setNotifyPaused(false);
                    }
                }

                // Loads when the items beyond the viewport fall within the threshold of the first
                // visible position. For example, with 50 total, 10 visible, first visible 37 and a
                // threshold of 5, the test is 40 <= 42, so a load fires.
                if (!mLoading && (mTotalItemCount - mVisibleItemCount) <= (mFirstVisibleItem + getVisibleItemThreshold())) {
                    if (mOnLoadMoreListener != null) {
                        setNotifyPaused(true);
                        List<ExpandableGroupViewModel> groups = PageableGroupedListAdapter.this.getGroups();
                        // Requires at least one group; the footer always goes into the last one.
                        ExpandableGroupViewModel lastGroup = groups.get(groups.size() - 1);
                        EpoxyModel footerElement = getModelWithViewType(getFooterItemViewType());
                        addGroupChild(lastGroup, footerElement);
                        mOnLoadMoreListener.onLoadMore();
                    }
                    // Set even when no listener is registered, so the check stops firing until the
                    // count grows.
                    mLoading = true;
                }
            }
        };

        return mOnScrollListener;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        Log.d("onAttachedToRecyclerView");
        // Only linear layout managers get the paging listener; this override replaces the
        // superclass behaviour instead of adding to it.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            recyclerView.addOnScrollListener(getOrCreateScrollListener((LinearLayoutManager) recyclerView.getLayoutManager()));
        }

    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        Log.d("onDetachedFromRecyclerView");
        if (mOnScrollListener != null) {
            recyclerView.removeOnScrollListener(mOnScrollListener);
        }
    }

    public PageableGroupedListAdapter setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.mOnLoadMoreListener = onLoadMoreListener;
        return this;
    }
}
