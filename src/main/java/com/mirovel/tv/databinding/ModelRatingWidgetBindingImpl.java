package com.mirovel.tv.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mirovel.tv.BR;

/**
 * Shows the average vote on the rating bar and the number of votes in brackets. The root
 * LinearLayout is llRating; the listeners on it and on the bar are set by VotingViewModel.
 */
public class ModelRatingWidgetBindingImpl extends ModelRatingWidgetBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ModelRatingWidgetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root llRating, 1 the rating bar and 2 the vote count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ModelRatingWidgetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.mirovel.tv.widgets.DynamicSizeTextView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (com.ixrenex.widgets.materialratingbar.MaterialRatingBar) bindings[1]
            );
        this.itemVoteCount.setTag(null);
        this.llRating.setTag(null);
        this.widgetRating.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidation flag; it also falls inside the 0x3 mask.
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
        if (BR.viewModel == variableId) {
            setViewModel((com.mirovel.tv.details.datasheet.VotingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.mirovel.tv.details.datasheet.VotingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.mirovel.tv.details.datasheet.VotingViewModel viewModel = mViewModel;
        float viewModelAverageVote = 0f;
        int viewModelVoteCount = 0;
        java.lang.String viewModelVoteCountJavaLangStringFormat = null;

        // A new view model (0x1) or a full invalidation (0x2) rereads both values. With no view
        // model the bar shows 0 and the count "(0)".
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.averageVote
                    viewModelAverageVote = viewModel.averageVote;
                    // read viewModel.voteCount
                    viewModelVoteCount = viewModel.voteCount;
                }

                // read String.format("(%d)", viewModel.voteCount)
                viewModelVoteCountJavaLangStringFormat = java.lang.String.format("(%d)", viewModelVoteCount);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemVoteCount, viewModelVoteCountJavaLangStringFormat);
            androidx.databinding.adapters.RatingBarBindingAdapter.setRating(this.widgetRating, viewModelAverageVote);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
