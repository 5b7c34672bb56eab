/*
 * Binds one movie row to a MovieSectionItemViewModel: it shows the title and a combined
 * role-and-info line, and sends clicks on the row content to the view model's callbacks. Its state
 * lives in mDirtyFlags, where bit 0x1 means the view model changed and bit 0x2 means a full
 * refresh. setViewModel and invalidateAll set these bits and ask for a rebind, and executeBindings
 * later uses them up in one pass. Clicks do not go through the bindings: the shared listener calls
 * _internalCallbackOnClick, which reads the current view model only when the click happens.
 */
package com.mirovel.tv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mirovel.tv.R;

public class ModelSectionItemMovieBindingImpl extends ModelSectionItemMovieBinding implements com.mirovel.tv.generated.callback.OnClickListener.Listener {

    /**
     * Null because no included layouts are mapped; mapBindings receives it as is.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // chevron has an id but no binding expression, so it is found by id rather than by tag.
        // It fills slot 4 of the five-slot bindings array.
        sViewsWithIds.put(R.id.chevron, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener itemClickListener;

    /**
     * Starts with every bit set, but the constructor's invalidateAll call replaces it with 0x2
     * before any bind can run.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ModelSectionItemMovieBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the root LinearLayout, 1 to 3 are the views that have binding
        // expressions, and 4 is chevron, which is found through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ModelSectionItemMovieBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed fields; none are observed, which matches onFieldChange
        // always returning false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (com.mirovel.tv.widgets.DynamicSizeTextView) bindings[3]
            , (com.mirovel.tv.widgets.DynamicSizeTextView) bindings[2]
            );
        // Clears the tags that mapBindings used to locate these views; chevron is not touched
        // because it was located by id.
        this.itemContent.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.movieInfo.setTag(null);
        this.movieTitle.setTag(null);
        setRootTag(root);
        // listeners
        itemClickListener = new com.mirovel.tv.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns the flags rather than ORing them, so a pending 0x1 is dropped; 0x2
                // alone still passes the 0x3 mask in executeBindings and also attaches the click
                // listener.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including a full refresh with no view model.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is accepted; any other id leaves state untouched and returns false,
        // so the caller knows this layout has no such variable.
        if (1 == variableId) {
            setViewModel((com.mirovel.tv.details.datasheet.MovieSectionItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model with no null check, sets bit 0x1 and requests a rebind; a null model later
     * binds null text and hides the info line. The click listener is not attached again here
     * because it reads mViewModel on each click.
     */
    public void setViewModel(@Nullable com.mirovel.tv.details.datasheet.MovieSectionItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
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
        // Reads and clears the flags under the lock, so a setViewModel that arrives during binding
        // sets new bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mirovel.tv.details.datasheet.MovieSectionItemViewModel viewModel = mViewModel;
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelInfo = null;
        java.lang.String viewModelPersonRole = null;
        java.lang.String movieInfoText = null;
        int movieInfoVisibility = 0;
        boolean viewModelInfoIsEmpty = false;
        boolean viewModelPersonRoleIsEmpty = false;

        if ((dirtyFlags & 0x3L) != 0) {

                // With no view model all three strings stay null, and the steps below still run on
                // those nulls.
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.title();
                    // read viewModel.info
                    viewModelInfo = viewModel.info;
                    // read viewModel.personRole
                    viewModelPersonRole = viewModel.personRole;
                }

                // read TextUtils.isEmpty(viewModel.info)
                viewModelInfoIsEmpty = android.text.TextUtils.isEmpty(viewModelInfo);
                // When info is empty only the role shows. Otherwise Java formats a null role as
                // "null". Role "Director" with info "1999" gives "Director (1999)".
                movieInfoText = viewModelInfoIsEmpty ? viewModelPersonRole : java.lang.String.format("%s (%s)", viewModelPersonRole, viewModelInfo);
            // Records which branch the info test took; only bit 0x8 (info empty) is read again, to
            // decide whether the role must be tested.
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelInfoIsEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }
        // batch finished

        if ((dirtyFlags & 0x8L) != 0) {

                // read TextUtils.isEmpty(viewModel.personRole)
                viewModelPersonRoleIsEmpty = android.text.TextUtils.isEmpty(viewModelPersonRole);
        }

        if ((dirtyFlags & 0x3L) != 0) {

                // True only when both info and role are empty; when info is present the role is
                // never checked. Example: info "" and role null give true, so visibility becomes 8
                // (GONE); info "" and role "Actor" give false, and the line shows "Actor".
                boolean infoAndRoleEmpty = viewModelInfoIsEmpty ? viewModelPersonRoleIsEmpty : false;
            // Bits 0x20 and 0x10 record the two outcomes of the combined test.
            if((dirtyFlags & 0x3L) != 0) {
                if(infoAndRoleEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // hide the info line when both info and person role are empty
                movieInfoVisibility = ((infoAndRoleEmpty) ? (8) : (0));
        }
        // Runs only on a full refresh, so the listener is set once after construction or
        // invalidateAll and stays in place when the view model is later swapped.
        if ((dirtyFlags & 0x2L) != 0) {

            this.itemContent.setOnClickListener(itemClickListener);
        }
        // Text and visibility are always written in the same pass, so the info line's text always
        // matches its current visibility.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.movieInfo, movieInfoText);
            this.movieInfo.setVisibility(movieInfoVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.movieTitle, viewModelTitle);
        }
    }

    /**
     * Ignores sourceId because 1 is the only id in use. It copies mViewModel into a local once, so
     * the null check and the call use the same model. Nothing happens when the model or its
     * callbacks are null; otherwise the clicked view and the model go to onModelClicked.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.mirovel.tv.details.datasheet.MovieSectionItemViewModel viewModel = mViewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            // read viewModel.callbacks
            com.mirovel.tv.appframework.helpers.epoxy.EpoxyControllerCallbacks viewModelCallbacks = null;
            viewModelCallbacks = viewModel.callbacks();
            // read viewModel.callbacks != null
            boolean viewModelCallbacksJavaLangObjectNull = false;
            viewModelCallbacksJavaLangObjectNull = (viewModelCallbacks) != (null);
            if (viewModelCallbacksJavaLangObjectNull) {

                viewModelCallbacks.onModelClicked(callbackArg_0, viewModel);
            }
        }
    }

}
