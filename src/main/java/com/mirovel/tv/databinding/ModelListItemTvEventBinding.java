/*
 * Declares the views of a TV-event list row: a reminder checkbox, a chevron, a duration bar, a
 * content container and four text views, together with the TVEventItemViewModel the row shows. A
 * subclass maps the inflated layout and passes each view to the constructor, which only stores the
 * references; mViewModel stays null until a subclass assigns it.
 */
package com.mirovel.tv.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.mirovel.tv.details.programs.TVEventItemViewModel;

public abstract class ModelListItemTvEventBinding extends ViewDataBinding {

    public final androidx.appcompat.widget.AppCompatCheckBox cbReminder;
    public final android.widget.ImageView chevron;
    public final com.mirovel.tv.widgets.BarProgressWidget durationBar;
    public final android.widget.LinearLayout itemContent;
    public final com.mirovel.tv.widgets.DynamicSizeTextView itemInfo;
    public final android.widget.TextView itemStart;
    public final com.mirovel.tv.widgets.DynamicSizeTextView itemTime;
    public final com.mirovel.tv.widgets.DynamicSizeTextView itemTitle;
    /**
     * Protected so the concrete binding can store the model passed to its setter and read it
     * during binding and on clicks.
     */
    protected TVEventItemViewModel mViewModel;

    protected ModelListItemTvEventBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatCheckBox cbReminder
        , android.widget.ImageView chevron
        , com.mirovel.tv.widgets.BarProgressWidget durationBar
        , android.widget.LinearLayout itemContent
        , com.mirovel.tv.widgets.DynamicSizeTextView itemInfo
        , android.widget.TextView itemStart
        , com.mirovel.tv.widgets.DynamicSizeTextView itemTime
        , com.mirovel.tv.widgets.DynamicSizeTextView itemTitle
    ) {
        // _localFieldCount tells the superclass how many observable fields the subclass will
        // track.
        super(_bindingComponent, _root, _localFieldCount);
        this.cbReminder = cbReminder;
        this.chevron = chevron;
        this.durationBar = durationBar;
        this.itemContent = itemContent;
        this.itemInfo = itemInfo;
        this.itemStart = itemStart;
        this.itemTime = itemTime;
        this.itemTitle = itemTitle;
    }
}
