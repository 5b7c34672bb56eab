/*
 * Binds a theater's logo, address, phone and web views inside a root LinearLayout to a
 * TheaterDetailViewModel, and forwards clicks on the three text views to the view model's
 * callbacks. setViewModel, invalidateAll and changes to the observable cinemaImage field each set
 * a bit in mDirtyFlags and request a rebind. executeBindings then takes and clears those bits
 * under the object lock and updates only the views whose mask matches. Text and visibility follow
 * the plain address, phone, web and imageUrl fields, while the logo drawable follows cinemaImage,
 * the one observed field.
 */
package com.mirovel.tv.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mirovel.tv.appframework.helpers.epoxy.EpoxyControllerCallbacks;

public class ModelTheaterPlaceBindingImpl extends ModelTheaterPlaceBinding implements com.mirovel.tv.generated.callback.OnClickListener.Listener {

    /**
     * Both are null: the layout includes nothing and no view is found by id alone, so every slot
     * of the bindings array comes from a tagged view.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback6;

    public ModelTheaterPlaceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a five-slot array, read by the casts below as: 0 the root
        // LinearLayout, 1 the logo, 2 the address, 3 the phone and 4 the web view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ModelTheaterPlaceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves the one observed slot, which executeBindings gives
        // to cinemaImage.
        super(bindingComponent, root, 1
            , (com.mirovel.tv.widgets.GravityDrawableTextView) bindings[2]
            , (com.mirovel.tv.widgets.DynamicSizeTextView) bindings[3]
            , (com.mirovel.tv.widgets.DynamicSizeTextView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            );
        // Clearing the tags that mapBindings read to locate these views leaves each view's tag
        // free once setup is done.
        this.detailAddress.setTag(null);
        this.detailPhone.setTag(null);
        this.detailWeb.setTag(null);
        this.logo.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Ties this binding to the root view so it can be looked up again from that view.
        setRootTag(root);
        // listeners
        mCallback4 = new com.mirovel.tv.generated.callback.OnClickListener(this, 1);
        // mCallback4 above carries source id 1, this one 2 and the next 3; each hands its click to
        // _internalCallbackOnClick with that id.
        mCallback5 = new com.mirovel.tv.generated.callback.OnClickListener(this, 2);
        mCallback6 = new com.mirovel.tv.generated.callback.OnClickListener(this, 3);
        // Marks everything dirty, so the first executeBindings sets the texts, visibilities,
        // drawable and click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so pending bits are replaced by 0x4. Because 0x4
                // lies inside the 0x7, 0x6 and 0x4 masks, the next pass still rewrites every view.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including a lone 0x1 from a cinemaImage change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            // Only id 1 is handled; an object of another type fails this cast with a
            // ClassCastException.
            setViewModel((com.mirovel.tv.details.TheaterDetailViewModel) variable);
        }
        else {
            // Any other id leaves the binding untouched and returns false.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.mirovel.tv.details.TheaterDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next pass re-read every view model field. With a null view model
            // all four strings stay null, TextUtils.isEmpty reports them empty, and the three text
            // views and the logo become GONE.
            mDirtyFlags |= 0x2L;
        }
        // Tells listeners of this binding that variable id 1 changed, before the rebind is
        // requested.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the cinemaImage ObservableField registered in executeBindings, is
        // observed; any other id returns false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCinemaImage((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCinemaImage(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> ViewModelCinemaImage, int fieldId) {
        // Only fieldId 0 marks the binding dirty; any other field id from that observable is
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base class that a rebind is needed.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared together under the lock. A change that lands while views
        // are being set adds fresh bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        java.lang.String viewModelPhone = null;
        int viewModelCinemaImageUrlViewVISIBLEViewGONE = 0;
        int viewModelWebViewGONEViewVISIBLE = 0;
        java.lang.String viewModelAddress = null;
        com.mirovel.tv.details.TheaterDetailViewModel viewModel = mViewModel;
        java.lang.String viewModelWeb = null;
        int viewModelPhoneViewGONEViewVISIBLE = 0;
        android.graphics.drawable.Drawable viewModelCinemaImageGet = null;
        int viewModelAddressViewGONEViewVISIBLE = 0;
        java.lang.String viewModelCinemaImageUrl = null;
        androidx.databinding.ObservableField<android.graphics.drawable.Drawable> viewModelCinemaImage = null;
        boolean viewModelCinemaImageUrlEmpty = false;
        boolean viewModelWebEmpty = false;
        boolean viewModelPhoneEmpty = false;
        boolean viewModelAddressEmpty = false;

        // Mask 0x7 covers cinemaImage (0x1), the view model (0x2) and invalidateAll (0x4). For
        // example, a dirty value of 0x1 alone still enters here to re-read the drawable.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.cinemaImage
                    viewModelCinemaImage = viewModel.cinemaImage;
                }
                // Registering the current field under local field 0 makes its later changes reach
                // onFieldChange. Passing null, when there is no view model or cinemaImage is null,
                // stops observation.
                updateRegistration(0, viewModelCinemaImage);


                // A null field leaves the drawable null, so the logo image is cleared further
                // down.
                if (viewModelCinemaImage != null) {
                    // read viewModel.cinemaImage.get()
                    viewModelCinemaImageGet = viewModelCinemaImage.get();
                }
        }
        // Mask 0x6 leaves out 0x1: when only cinemaImage changed (dirty 0x1), the texts and
        // visibilities are neither re-read nor rewritten.
        if ((dirtyFlags & 0x6L) != 0) {



                if (viewModel != null) {
                    // read viewModel.web
                    viewModelWeb = viewModel.web;
                    // read viewModel.imageUrl
                    viewModelCinemaImageUrl = viewModel.imageUrl;
                    // read viewModel.phone
                    viewModelPhone = viewModel.phone;
                    // read viewModel.address
                    viewModelAddress = viewModel.address;
                }


                // read TextUtils.isEmpty(viewModel.web)
                viewModelWebEmpty = android.text.TextUtils.isEmpty(viewModelWeb);
                // read TextUtils.isEmpty(viewModel.imageUrl)
                viewModelCinemaImageUrlEmpty = android.text.TextUtils.isEmpty(viewModelCinemaImageUrl);
                // read TextUtils.isEmpty(viewModel.phone)
                viewModelPhoneEmpty = android.text.TextUtils.isEmpty(viewModelPhone);
                // read TextUtils.isEmpty(viewModel.address)
                viewModelAddressEmpty = android.text.TextUtils.isEmpty(viewModelAddress);
            // The bits set here and in the next three checks record, in the local copy only, which
            // side of each empty test was taken, as the flag mapping lists.
            if((dirtyFlags & 0x6L) != 0) {
                if(viewModelWebEmpty) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(viewModelCinemaImageUrlEmpty) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(viewModelPhoneEmpty) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(viewModelAddressEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read TextUtils.isEmpty(viewModel.web) ? View.GONE : View.VISIBLE
                viewModelWebViewGONEViewVISIBLE = ((viewModelWebEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read TextUtils.isEmpty(viewModel.imageUrl) ? View.GONE : View.VISIBLE
                viewModelCinemaImageUrlViewVISIBLEViewGONE = ((viewModelCinemaImageUrlEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read TextUtils.isEmpty(viewModel.phone) ? View.GONE : View.VISIBLE
                viewModelPhoneViewGONEViewVISIBLE = ((viewModelPhoneEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read TextUtils.isEmpty(viewModel.address) ? View.GONE : View.VISIBLE
                viewModelAddressViewGONEViewVISIBLE = ((viewModelAddressEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Each text view gets its string and is hidden when that string is null or empty; for
        // example web "" gives GONE while phone "12 34" stays VISIBLE.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailAddress, viewModelAddress);
            this.detailAddress.setVisibility(viewModelAddressViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailPhone, viewModelPhone);
            this.detailPhone.setVisibility(viewModelPhoneViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailWeb, viewModelWeb);
            this.detailWeb.setVisibility(viewModelWebViewGONEViewVISIBLE);
            // The logo's visibility follows imageUrl, not the drawable, so an empty imageUrl hides
            // the logo even when cinemaImage holds an image.
            this.logo.setVisibility(viewModelCinemaImageUrlViewVISIBLEViewGONE);
        }
        // Listeners are attached only on the invalidateAll bit, because mCallback4, mCallback5 and
        // mCallback6 stay fixed for the life of the binding.
        if ((dirtyFlags & 0x4L) != 0) {

            this.detailAddress.setOnClickListener(mCallback4);
            this.detailPhone.setOnClickListener(mCallback5);
            this.detailWeb.setOnClickListener(mCallback6);
        }
        // The drawable is set under 0x7, so both a new view model and a cinemaImage change refresh
        // it.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.logo, viewModelCinemaImageGet);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // All three source ids run the same steps; the clicked view passed as callbackArg_0 is
        // what lets the receiver tell address, phone and web apart.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.mirovel.tv.details.TheaterDetailViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;



                // A click before any view model is set, or while callbacks() returns null, does
                // nothing.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    EpoxyControllerCallbacks viewModelCallbacks = viewModel.callbacks();
                    if (viewModelCallbacks != null) {
                        viewModelCallbacks.onModelClicked(callbackArg_0, viewModel);
                    }
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.mirovel.tv.details.TheaterDetailViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    EpoxyControllerCallbacks viewModelCallbacks = viewModel.callbacks();
                    if (viewModelCallbacks != null) {
                        viewModelCallbacks.onModelClicked(callbackArg_0, viewModel);
                    }
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.mirovel.tv.details.TheaterDetailViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    EpoxyControllerCallbacks viewModelCallbacks = viewModel.callbacks();
                    if (viewModelCallbacks != null) {
                        viewModelCallbacks.onModelClicked(callbackArg_0, viewModel);
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.cinemaImage
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): TextUtils.isEmpty(viewModel.address) ? View.GONE : View.VISIBLE (false)
        flag 4 (0x10L): TextUtils.isEmpty(viewModel.address) ? View.GONE : View.VISIBLE (true)
        flag 5 (0x20L): TextUtils.isEmpty(viewModel.phone) ? View.GONE : View.VISIBLE (false)
        flag 6 (0x40L): TextUtils.isEmpty(viewModel.phone) ? View.GONE : View.VISIBLE (true)
        flag 7 (0x80L): TextUtils.isEmpty(viewModel.imageUrl) ? View.GONE : View.VISIBLE (false)
        flag 8 (0x100L): TextUtils.isEmpty(viewModel.imageUrl) ? View.GONE : View.VISIBLE (true)
        flag 9 (0x200L): TextUtils.isEmpty(viewModel.web) ? View.GONE : View.VISIBLE (false)
        flag 10 (0x400L): TextUtils.isEmpty(viewModel.web) ? View.GONE : View.VISIBLE (true)
    */
}
