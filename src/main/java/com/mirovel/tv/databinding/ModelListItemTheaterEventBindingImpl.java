/*
 * Binds a TheaterEventItemViewModel to a list row that holds a title, a start time and an info
 * line, and forwards clicks on the row content to the view model's callbacks. Setting the view
 * model or invalidating sets bits in mDirtyFlags and requests a rebind. executeBindings later
 * takes and clears those bits under the object lock and writes only the views they cover. Bit 0x1
 * marks a new view model and bit 0x2 a full rebind, which also attaches the click listener. The
 * higher bits record which side of each emptiness test was taken.
 */
package com.mirovel.tv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mirovel.tv.generated.callback.OnClickListener;

public class ModelListItemTheaterEventBindingImpl extends ModelListItemTheaterEventBinding implements OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mItemClickCallback;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ModelListItemTheaterEventBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a five-slot array with the root's bound views; the constructor below
        // casts slot 0 to the root LinearLayout and slots 1 to 4 to the content layout and the
        // three text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ModelListItemTheaterEventBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (com.mirovel.tv.widgets.DynamicSizeTextView) bindings[4]
            , (com.mirovel.tv.widgets.DynamicSizeTextView) bindings[2]
            , (com.mirovel.tv.widgets.DynamicSizeTextView) bindings[3]
            );
        this.itemContent.setTag(null);
        this.itemInfo.setTag(null);
        this.itemTime.setTag(null);
        this.itemTitle.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mItemClickCallback = new com.mirovel.tv.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: every later block tests 0x3 or 0x2, so 0x2 alone forces
                // all text, visibility and listener writes, and a pending 0x1 adds nothing.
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
        // Only variable id 1 is accepted; any other id returns false, so the caller knows the
        // value was not taken.
        if (1 == variableId) {
            setViewModel((com.mirovel.tv.details.programs.TheaterEventItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.mirovel.tv.details.programs.TheaterEventItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // ORed so that a pending full-rebind bit survives; requestRebind then schedules
            // executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given zero local fields, so no observable is ever registered and no
        // field change can dirty this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Because the flags are copied and cleared under the lock, a setViewModel that runs
            // during the view writes leaves fresh bits and leads to another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelStartText = null;
        int viewModelIsEmptyOrganizationAndInfoViewGoneViewVisible = 0;
        boolean viewModelIsEmptyOrganization = false;
        com.mirovel.tv.details.programs.TheaterEventItemViewModel viewModel = mViewModel;
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelOrganization = null;
        java.lang.String stringFormatViewModelInfoViewModelOrganization = null;
        boolean viewModelIsEmptyInfo = false;
        java.lang.String viewModelInfo = null;
        java.lang.String viewModelOrganizationOrEmpty = null;
        boolean viewModelIsEmptyOrganizationAndInfo = false;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null view model every string stays null, TextUtils.isEmpty reports true
                // for both organization and info, and the info line ends up hidden.
                if (viewModel != null) {
                    // read viewModel.organization
                    viewModelOrganization = viewModel.organization;
                    // read viewModel.title()
                    viewModelTitle = viewModel.title();
                    // read viewModel.info
                    viewModelInfo = viewModel.info;
                    // read viewModel.startText
                    viewModelStartText = viewModel.startText;
                }


                // read TextUtils.isEmpty(viewModel.organization)
                viewModelIsEmptyOrganization = android.text.TextUtils.isEmpty(viewModelOrganization);
                // read TextUtils.isEmpty(viewModel.info)
                viewModelIsEmptyInfo = android.text.TextUtils.isEmpty(viewModelInfo);
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelIsEmptyOrganization) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelIsEmptyInfo) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }

        // An empty organization becomes "" before formatting, so info "12+" with organization
        // "City Hall" gives "(12+) City Hall", while info "12+" with an empty organization gives
        // "(12+) " with a trailing space.
        if ((dirtyFlags & 0x3L) != 0) {



                // read TextUtils.isEmpty(viewModel.organization) ? "" : viewModel.organization
                viewModelOrganizationOrEmpty = ((viewModelIsEmptyOrganization) ? ("") : (viewModelOrganization));
                // read TextUtils.isEmpty(viewModel.organization) && TextUtils.isEmpty(viewModel.info)
                viewModelIsEmptyOrganizationAndInfo = viewModelIsEmptyOrganization && viewModelIsEmptyInfo;
            // The info line is hidden only when organization and info are both empty; if just one
            // of them is present, the formatted line still shows.
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelIsEmptyOrganizationAndInfo) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                // read String.format("(%s) %s", viewModel.info, TextUtils.isEmpty(viewModel.organization) ? "" : viewModel.organization)
                stringFormatViewModelInfoViewModelOrganization = java.lang.String.format("(%s) %s", viewModelInfo, viewModelOrganizationOrEmpty);


                // read TextUtils.isEmpty(viewModel.organization) && TextUtils.isEmpty(viewModel.info) ? View.GONE : View.VISIBLE
                viewModelIsEmptyOrganizationAndInfoViewGoneViewVisible = ((viewModelIsEmptyOrganizationAndInfo) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // The listener object never changes, so it is attached only when the full-rebind bit
            // is set.
            this.itemContent.setOnClickListener(mItemClickCallback);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemInfo, stringFormatViewModelInfoViewModelOrganization);
            this.itemInfo.setVisibility(viewModelIsEmptyOrganizationAndInfoViewGoneViewVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemTime, viewModelStartText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemTitle, viewModelTitle);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.mirovel.tv.details.programs.TheaterEventItemViewModel viewModel = mViewModel;
        // viewModel.callbacks() != null
        boolean viewModelCallbacksJavaLangObjectNull = false;
        // viewModel.callbacks()
        com.mirovel.tv.appframework.helpers.epoxy.EpoxyControllerCallbacks viewModelCallbacks = null;



        // A click made while no view model or no callbacks object is set does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModelCallbacks = viewModel.callbacks();

            viewModelCallbacksJavaLangObjectNull = (viewModelCallbacks) != (null);
            if (viewModelCallbacksJavaLangObjectNull) {




                // sourceId is not consulted, because this row has a single clickable view.
                viewModelCallbacks.onModelClicked(callbackArg_0, viewModel);
            }
        }
    }
}
