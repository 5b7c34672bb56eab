/*
 * Binds a TVProgramPagerFragment's view fields to views looked up by id in a source view. It
 * routes clicks on the back and forward page buttons to onPagerButtonClicked through debouncing
 * listeners. The constructor does all lookups at once and throws if a required view is missing or
 * of the wrong type. unbind nulls every field and detaches both listeners, and it may run only
 * once.
 */
package com.mirovel.tv.details.programs;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirovel.tv.R;
import com.mirovel.tv.appframework.helpers.epoxy.EpoxyRecyclerView;

public class TVProgramPagerFragment_ViewBinding implements Unbinder {
    private TVProgramPagerFragment target;

    /**
     * Back button view, kept so unbind can detach its listener.
     */
    private View view7f090098;

    /**
     * Forward button view, kept for the same reason.
     */
    private View view7f090099;

    public TVProgramPagerFragment_ViewBinding(final TVProgramPagerFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, naming the quoted field, when source has no view with this id.
        target.mHeaderView = Utils.findRequiredView(source, R.id.programs_header, "field 'mHeaderView'");
        view = Utils.findRequiredView(source, R.id.program_page_back, "field 'mPageBackView' and method 'onPagerButtonClicked'");
        target.mPageBackView = Utils.castView(view, R.id.program_page_back, "field 'mPageBackView'", ImageButton.class);
        view7f090098 = view;
        // Ignores rapid repeat clicks. Both buttons share onPagerButtonClicked, which receives the
        // clicked view to tell them apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPagerButtonClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.program_page_forward, "field 'mPageForwardView' and method 'onPagerButtonClicked'");
        target.mPageForwardView = Utils.castView(view, R.id.program_page_forward, "field 'mPageForwardView'", ImageButton.class);
        view7f090099 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPagerButtonClicked(p0);
            }
        });
        target.mChannelRecyclerView = Utils.findRequiredViewAsType(source, R.id.tv_channels_recycler_view, "field 'mChannelRecyclerView'", EpoxyRecyclerView.class);
        target.mChannelContainer = Utils.findRequiredViewAsType(source, R.id.channel_container, "field 'mChannelContainer'", ViewGroup.class);
        target.mChannelProgressView = Utils.findRequiredView(source, R.id.channel_progress, "field 'mChannelProgressView'");
        target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'mNestedScrollView'", NestedScrollView.class);
        target.mProgramRecyclerView = Utils.findRequiredViewAsType(source, R.id.programs_recycler_view, "field 'mProgramRecyclerView'", EpoxyRecyclerView.class);
        target.mHeaderViewPager = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeaderViewPager'", ViewPager.class);
        target.mEmptyView = Utils.findRequiredView(source, R.id.empty_tv_programs, "field 'mEmptyView'");
    }

    @Override
    public void unbind() {
        TVProgramPagerFragment target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHeaderView = null;
        target.mPageBackView = null;
        target.mPageForwardView = null;
        target.mChannelRecyclerView = null;
        target.mChannelContainer = null;
        target.mChannelProgressView = null;
        target.mNestedScrollView = null;
        target.mProgramRecyclerView = null;
        target.mHeaderViewPager = null;
        target.mEmptyView = null;

        // Removing the listeners drops the anonymous listeners' references to the fragment, which
        // they captured as target.
        view7f090098.setOnClickListener(null);
        view7f090098 = null;
        view7f090099.setOnClickListener(null);
        view7f090099 = null;
    }
}
