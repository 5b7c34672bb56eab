/*
 * Keeps a title bar layout in step with an AppbarTitleViewModel using the androidx data binding
 * library. The constructor maps eight views, builds one click wrapper and calls invalidateAll, so
 * the first executeBindings pass writes every view. Later setViewModel calls and changes to the
 * view model's logoImage field raise bits in mDirtyFlags and request another pass. executeBindings
 * takes and clears those bits under the lock, reads the view model once and updates only the views
 * those bits cover. Clicks on channelTitle arrive at _internalCallbackOnClick and are passed to
 * the view model's callbacks object.
 */
package com.mirovel.tv.databinding;

import android.view.View;

public class WidgetToolTitleBindingHdpiImpl extends WidgetToolTitleBinding implements com.mirovel.tv.generated.callback.OnClickListener.Listener {

    /**
     * Both stay null because the layout has no included layouts and no views found by id alone, so
     * mapBindings locates all eight views through their binding tags.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Pending work as bits, guarded by synchronized(this): 0x1 means the logoImage observable
     * changed, 0x2 means a new view model was set, and 0x4 means rebind everything. It starts at
     * -1, but the constructor's invalidateAll replaces that with 0x4.
     */
    private long mDirtyFlags = -1L;
    // listeners
    private final android.view.View.OnClickListener mCallback5;

    /**
     * Collects the eight tagged views under root into an array and hands it to the private
     * constructor.
     */
    public WidgetToolTitleBindingHdpiImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    /**
     * The 1 passed up is the number of observable slots, and slot 0 holds viewModel.logoImage.
     * bindings[0] is cast to FrameLayout and bindings[7] to ImageView, so a layout whose views sit
     * at other positions fails on these casts.
     */
    private WidgetToolTitleBindingHdpiImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[2]
            , (android.widget.FrameLayout) bindings[0]
            );
        // The tags served only to find the views during mapBindings, so they are cleared once
        // mapping is done.
        this.channelTitle.setTag(null);
        this.datasheetTitle.setTag(null);
        this.itemImage.setTag(null);
        this.listTitle.setTag(null);
        this.pageSubTitle.setTag(null);
        this.pageTitle.setTag(null);
        this.screenTitle.setTag(null);
        this.toolTitle.setTag(null);
        // Stores this binding on root so the library can find it again from that view.
        setRootTag(root);
        // listeners
        mCallback5 = new com.mirovel.tv.generated.callback.OnClickListener(this, 1);
        // Sets 0x4 so the first pass binds everything, including the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This assigns the flags instead of ORing them, because 0x4 alone already falls inside
        // both the 0x7 and 0x6 masks in executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any change until executeBindings takes the flags and resets them to
            // 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the only one handled. Any other id leaves the binding untouched and
        // returns false, and a value that is not an AppbarTitleViewModel throws ClassCastException
        // at the cast.
        if (1 == variableId) {
            setViewModel((com.mirovel.tv.appbar.AppbarTitleViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Null is accepted: executeBindings then uses visible false, null subTitle and title,
     * titleMode 0 and no logo.
     */
    public void setViewModel(com.mirovel.tv.appbar.AppbarTitleViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 reruns only the view-model-driven updates, so the click listener is not set
            // again.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, and slot 0 is the only one in use.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLogoImage((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLogoImage(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> ViewModelLogoImage, int fieldId) {
        // Only fieldId 0 marks the image dirty. Any other id returns false, so the library
        // requests no rebind for it.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing happen in one locked step, so a change that arrives during this
        // pass sets fresh bits for a later pass and is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are used when viewModel is null. For example, titleMode 0 makes listTitle
        // VISIBLE, and visible false makes toolTitle GONE.
        int viewModelToolbarVisibility = 0;
        java.lang.String viewModelSubTitle = null;
        int viewModelSubTitleVisibility = 0;
        int viewModelChannelTitleVisibility = 0;
        int viewModelListTitleVisibility = 0;
        int viewModelDatasheetTitleVisibility = 0;
        java.lang.String viewModelTitle = null;
        android.graphics.drawable.Drawable viewModelLogoImageGet = null;
        androidx.databinding.ObservableField<android.graphics.drawable.Drawable> viewModelLogoImage = null;
        boolean viewModelVisible = false;
        boolean viewModelSubTitleIsEmpty = false;
        boolean viewModelTitleModeIsChannel = false;
        boolean viewModelTitleModeIsList = false;
        boolean viewModelTitleModeIsDatasheet = false;
        int viewModelTitleMode = 0;
        // Read once into a local so that a concurrent setViewModel cannot swap the object partway
        // through the pass.
        com.mirovel.tv.appbar.AppbarTitleViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {
            // Text, mode and visibility depend only on the view model reference, so a
            // logoImage-only pass (0x1) skips them.
            if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                    // read viewModel.visible
                    viewModelVisible = viewModel.visible;
                    // read viewModel.subTitle
                    viewModelSubTitle = viewModel.subTitle;
                    // read viewModel.titleMode
                    viewModelTitleMode = viewModel.titleMode;
                    // read viewModel.title()
                    viewModelTitle = viewModel.title();
                }
            // The higher bits set here and below go only into the local copy and record which
            // branch of each condition applied.
            if ((dirtyFlags & 0x6L) != 0) {
                if(viewModelVisible) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read viewModel.visible ? View.VISIBLE : View.GONE
                viewModelToolbarVisibility = ((viewModelVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read TextUtils.isEmpty(viewModel.subTitle)
                viewModelSubTitleIsEmpty = android.text.TextUtils.isEmpty(viewModelSubTitle);
                // read viewModel.titleMode == 2
                viewModelTitleModeIsChannel = (viewModelTitleMode) == (2);
                // read viewModel.titleMode == 0
                viewModelTitleModeIsList = (viewModelTitleMode) == (0);
                // read viewModel.titleMode == 1
                viewModelTitleModeIsDatasheet = (viewModelTitleMode) == (1);
            // TextUtils.isEmpty treats null and "" alike, so either one hides pageSubTitle.
            if ((dirtyFlags & 0x6L) != 0) {
                if(viewModelSubTitleIsEmpty) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            // At most one mode test can be true: titleMode 2 shows channelTitle, 0 shows listTitle
            // and 1 shows datasheetTitle, while any other value such as 5 hides all three.
            if ((dirtyFlags & 0x6L) != 0) {
                if(viewModelTitleModeIsChannel) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if(viewModelTitleModeIsList) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if(viewModelTitleModeIsDatasheet) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // read TextUtils.isEmpty(viewModel.subTitle) ? View.GONE : View.VISIBLE
                viewModelSubTitleVisibility = ((viewModelSubTitleIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read viewModel.titleMode == 2 ? View.VISIBLE : View.GONE
                viewModelChannelTitleVisibility = ((viewModelTitleModeIsChannel) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.titleMode == 0 ? View.VISIBLE : View.GONE
                viewModelListTitleVisibility = ((viewModelTitleModeIsList) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.titleMode == 1 ? View.VISIBLE : View.GONE
                viewModelDatasheetTitleVisibility = ((viewModelTitleModeIsDatasheet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // logoImage is read outside the 0x6 block so that a 0x1 change alone still picks up
            // the current drawable.
            if (viewModel != null) {
                // read viewModel.logoImage
                viewModelLogoImage = viewModel.logoImage;
            }
            // Moves the slot 0 listener to the current logoImage. Passing null drops the old
            // registration, so a replaced view model no longer drives the image.
            updateRegistration(0, viewModelLogoImage);


            // With no observable the drawable stays null, which clears itemImage.
            if (viewModelLogoImage != null) {
                // read viewModel.logoImage.get()
                viewModelLogoImageGet = viewModelLogoImage.get();
            }
        }
        // Only a full invalidate, as in the constructor, attaches the click wrapper; the wrapper
        // is fixed, so later passes leave it alone.
        if ((dirtyFlags & 0x4L) != 0) {

            this.channelTitle.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.channelTitle.setVisibility(viewModelChannelTitleVisibility);
            this.datasheetTitle.setVisibility(viewModelDatasheetTitleVisibility);
            this.listTitle.setVisibility(viewModelListTitleVisibility);
            // pageSubTitle, pageTitle and screenTitle are cast to TextView, so the views at those
            // positions must be TextView or a subclass.
            androidx.databinding.adapters.TextViewBindingAdapter.setText((android.widget.TextView) this.pageSubTitle, viewModelSubTitle);
            ((android.widget.TextView) this.pageSubTitle).setVisibility(viewModelSubTitleVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText((android.widget.TextView) this.pageTitle, viewModelTitle);
            // pageTitle and screenTitle show the same title() result.
            androidx.databinding.adapters.TextViewBindingAdapter.setText((android.widget.TextView) this.screenTitle, viewModelTitle);
            this.toolTitle.setVisibility(viewModelToolbarVisibility);
        }
        // Runs for every cause, because a new view model or a full rebind can also change the
        // drawable.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.itemImage, viewModelLogoImageGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.mirovel.tv.appbar.AppbarTitleViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // sourceId is not consulted, because channelTitle is the only view given this listener.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            // read viewModel.callbacks()
            com.mirovel.tv.appframework.helpers.epoxy.EpoxyControllerCallbacks viewModelCallbacks = viewModel.callbacks();

            // Nothing happens when the view model or callbacks() is null; otherwise the clicked
            // view and the view model are passed on together.
            if (viewModelCallbacks != null) {
                viewModelCallbacks.onModelClicked(callbackArg_0, viewModel);
            }
        }
    }
}
