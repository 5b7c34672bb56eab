/*
 * Loads an ArticleBodyViewModel's HTML body into a DataBindingWebView that is itself the layout
 * root. setViewModel sets dirty bit value 1 and invalidateAll sets 2; either one makes the next
 * executeBindings pass hand the body to setHtmlContent.
 */
package com.mirovel.tv.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mirovel.tv.lists.ArticleBodyViewModel;
import com.mirovel.tv.widgets.DataBindingWebView;

public class ModelHtmlBodyBindingImpl extends ModelHtmlBodyBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags;

    public ModelHtmlBodyBindingImpl(DataBindingComponent bindingComponent, View root) {
        // One slot: index 0 is the root, which is the web view itself, so there is no separate
        // root field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ModelHtmlBodyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (DataBindingWebView) bindings[0]);
        this.mDirtyFlags = -1L;
        // Clears the layout's binding marker tag from the view once it has been mapped.
        this.dbWebView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        if (1 != variableId) {
            return false;
        }
        setViewModel((ArticleBodyViewModel) variable);
        return true;
    }

    public void setViewModel(ArticleBodyViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ArticleBodyViewModel viewModel = this.mViewModel;
        // Mask 3 catches both bits, so flags 1 after setViewModel or 2 after invalidateAll both
        // reload the body.
        long dirtyFlags2 = dirtyFlags & 3;
        String viewModelBody = null;
        // A null view model passes null to setHtmlContent; what the web view shows then is up to
        // that method.
        if (dirtyFlags2 != 0 && viewModel != null) {
            viewModelBody = viewModel.body;
        }
        if (dirtyFlags2 != 0) {
            this.dbWebView.setHtmlContent(viewModelBody);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
