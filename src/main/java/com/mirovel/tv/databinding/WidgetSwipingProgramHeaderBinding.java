/*
 * Holds the four views of a swipeable program header (back and forward buttons, a date ViewPager
 * and the header layout) plus the SimpleItemViewModel that the implementing subclass binds them
 * to.
 */
package com.mirovel.tv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class WidgetSwipingProgramHeaderBinding extends ViewDataBinding {
    // views
    @NonNull
    public final android.widget.ImageButton btnHeadBack;
    @NonNull
    public final android.widget.ImageButton btnHeadForward;
    @NonNull
    public final androidx.viewpager.widget.ViewPager dateViewPager;
    @NonNull
    public final android.widget.LinearLayout programHeader;
    // variables
    protected com.mirovel.tv.lists.SimpleItemViewModel mViewModel;

    /**
     * Only stores the views it is handed; the subclass casts them out of its bindings array and
     * passes them in this order.
     */
    protected WidgetSwipingProgramHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.ImageButton btnHeadBack, android.widget.ImageButton btnHeadForward, androidx.viewpager.widget.ViewPager dateViewPager, android.widget.LinearLayout programHeader) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnHeadBack = btnHeadBack;
        this.btnHeadForward = btnHeadForward;
        this.dateViewPager = dateViewPager;
        this.programHeader = programHeader;
    }

}
