/*
 * Abstract holder for a layout with no bound child views; it only keeps the
 * ExpandableGroupViewModel assigned to it.
 */
package com.mirovel.tv.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.mirovel.tv.lists.expandable.ExpandableGroupViewModel;

public abstract class ModelHiddenGroupingBinding extends ViewDataBinding {

    protected ExpandableGroupViewModel mViewModel;

    protected ModelHiddenGroupingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
