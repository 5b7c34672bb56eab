/*
 * Holds the two views of a button-style list row (the DynamicSizeTextView btnAction and the
 * ImageView shadow) plus the bound SimpleItemViewModel. A subclass finds the views and passes them
 * to the protected constructor, which keeps them in final public fields.
 */
package com.mirovel.tv.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.mirovel.tv.lists.SimpleItemViewModel;
import com.mirovel.tv.widgets.DynamicSizeTextView;

public abstract class ModelListItemButtonBinding extends ViewDataBinding {
    @NonNull
    public final DynamicSizeTextView btnAction;
    @NonNull
    public final ImageView shadow;
    @Bindable
    protected SimpleItemViewModel mViewModel;

    protected ModelListItemButtonBinding(Object _bindingComponent, View _root, int _localFieldCount
        , DynamicSizeTextView btnAction
        , ImageView shadow
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAction = btnAction;
        this.shadow = shadow;
    }
}
