/*
 * Fills a grouping row's title from an ExpandableGroupViewModel. Setting the view model or
 * invalidating everything marks a dirty bit under the object lock and asks for a rebind.
 * executeBindings later takes and clears those bits and writes the group title followed by its
 * child count in parentheses. No observable fields are watched, so only setViewModel or
 * invalidateAll produce new text.
 */
package com.mirovel.tv.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mirovel.tv.R;
import com.mirovel.tv.widgets.DynamicSizeTextView;

public class ModelListItemGroupingBindingImpl extends ModelListItemGroupingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The chevron is listed by id at slot 2, so it is reachable without a binding expression;
        // slots 0 and 1 hold the root layout and the title.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.chevron, 2);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ModelListItemGroupingBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps three view slots out of the inflated root before the private constructor casts them
        // into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ModelListItemGroupingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (DynamicSizeTextView) bindings[1]
            );
        // Clears the tags that mapBindings used to find these views, so no leftover tag stays on
        // them.
        this.itemTitle.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with 0x2, the full-rebind flag; executeBindings tests 0x3, so
                // this bit alone reapplies the title.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable id 1: viewModel
        if (1 == variableId) {
            setViewModel((com.mirovel.tv.lists.expandable.ExpandableGroupViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.mirovel.tv.lists.expandable.ExpandableGroupViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 0x1 marks a new view model; it is ORed in so a pending full-rebind bit is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the pending bits atomically, so a setter running meanwhile sets fresh
        // bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mirovel.tv.lists.expandable.ExpandableGroupViewModel viewModel = mViewModel;
        java.lang.String viewModelTitleChildCountJavaLangStringJavaLangString = null;
        int viewModelDisplayChildCount = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.title()
                    viewModelTitleChildCountJavaLangStringJavaLangString = viewModel.title();
                    // read viewModel.displayChildCount
                    viewModelDisplayChildCount = viewModel.displayChildCount;
                }
                // Formats even without a view model: a title of Movies with 12 children gives
                // Movies (12), while a null view model gives null (0).
                viewModelTitleChildCountJavaLangStringJavaLangString = java.lang.String.format("%s (%d)", viewModelTitleChildCountJavaLangStringJavaLangString, viewModelDisplayChildCount);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemTitle, viewModelTitleChildCountJavaLangStringJavaLangString);
        }
    }
    /**
     * Starts with all bits set; the constructor's invalidateAll then narrows it to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
