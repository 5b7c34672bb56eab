/*
 * Declares the binding for a middle cell holding a SimpleDataBindingWebView, and carries the bound
 * GoaItemViewModel. A subclass passes the view to the protected constructor and fills the
 * @Bindable field.
 */
package com.mirovel.tv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.mirovel.tv.goads.GoaItemViewModel;
import com.mirovel.tv.goads.SimpleDataBindingWebView;

public abstract class ModelListItemGoaCellMiddleBinding extends ViewDataBinding {
    @NonNull
    public final SimpleDataBindingWebView dbWebView;
    @Bindable
    protected GoaItemViewModel mViewModel;

    protected ModelListItemGoaCellMiddleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SimpleDataBindingWebView dbWebView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dbWebView = dbWebView;
    }
}
