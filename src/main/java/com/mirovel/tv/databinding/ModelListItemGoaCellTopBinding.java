/*
 * Declares the binding for a top cell made of a SimpleDataBindingWebView, plus the bound
 * GoaItemViewModel. The protected constructor receives the view from a subclass and stores it in a
 * final field.
 */
package com.mirovel.tv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.mirovel.tv.goads.GoaItemViewModel;
import com.mirovel.tv.goads.SimpleDataBindingWebView;

public abstract class ModelListItemGoaCellTopBinding extends ViewDataBinding {
    @NonNull
    public final SimpleDataBindingWebView dbWebView;
    @Bindable
    protected GoaItemViewModel mViewModel;

    protected ModelListItemGoaCellTopBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SimpleDataBindingWebView dbWebView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dbWebView = dbWebView;
    }
}
