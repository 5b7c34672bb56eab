/*
 * Declares the binding for a headline cell whose content is a DataBindingWebView, and holds the
 * bound GoaItemViewModel. The subclass supplies the view through the protected constructor and
 * sets the @Bindable model field.
 */
package com.mirovel.tv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.mirovel.tv.goads.GoaItemViewModel;
import com.mirovel.tv.widgets.DataBindingWebView;

public abstract class ModelListItemGoaCellHeadlineBinding extends ViewDataBinding {
    @NonNull
    public final DataBindingWebView dbWebView;
    @Bindable
    protected GoaItemViewModel mViewModel;

    protected ModelListItemGoaCellHeadlineBinding(Object _bindingComponent, View _root, int _localFieldCount
        , DataBindingWebView dbWebView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dbWebView = dbWebView;
    }
}
