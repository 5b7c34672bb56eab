/*
 * Abstract holder for a layout whose single view is a DataBindingWebView, paired with an
 * ArticleBodyViewModel whose content the subclass loads into it.
 */
package com.mirovel.tv.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.mirovel.tv.lists.ArticleBodyViewModel;
import com.mirovel.tv.widgets.DataBindingWebView;

public abstract class ModelHtmlBodyBinding extends ViewDataBinding {

    public final DataBindingWebView dbWebView;

    protected ArticleBodyViewModel mViewModel;

    protected ModelHtmlBodyBinding(Object _bindingComponent, View _root, int _localFieldCount, DataBindingWebView dbWebView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dbWebView = dbWebView;
    }
}
