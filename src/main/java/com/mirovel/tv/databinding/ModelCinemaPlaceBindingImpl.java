/*
 * Binds a CinemaDetailViewModel to a place row with three text views, for address, phone and web,
 * and a logo image. Each text view is hidden when its string is empty, and the logo is hidden when
 * imageUrl is empty; the logo's picture comes from the observable cinemaImage drawable. Changes
 * are kept as bits in mDirtyFlags under the object's lock: 0x1 for a drawable change, 0x2 for a
 * new view model and 0x4 for a full rebind. executeBindings takes and clears those bits, then
 * writes only the views they cover. The three text views share one click path, which passes the
 * clicked view and the view model to the view model's callbacks.
 */
package com.mirovel.tv.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Implements the click Listener so the three click wrappers can call back into
 * _internalCallbackOnClick.
 */
public class ModelCinemaPlaceBindingImpl extends ModelCinemaPlaceBinding implements com.mirovel.tv.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts and no views reached by id alone, so mapBindings finds
        // every view through its binding tag.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ModelCinemaPlaceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns five slots, read by the private constructor as: 0 the root
        // LinearLayout, 1 logo, 2 address, 3 phone, 4 web.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ModelCinemaPlaceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed fields, matching the single local id 0 later given to
        // viewModel.cinemaImage.
        super(bindingComponent, root, 1
            , (com.mirovel.tv.widgets.GravityDrawableTextView) bindings[2]
            , (com.mirovel.tv.widgets.DynamicSizeTextView) bindings[3]
            , (com.mirovel.tv.widgets.DynamicSizeTextView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            );
        // Clears the lookup tags once each view is held in a field; setRootTag then marks the root
        // so the binding can be found from it.
        this.detailAddress.setTag(null);
        this.detailPhone.setTag(null);
        this.detailWeb.setTag(null);
        this.logo.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback17 = new com.mirovel.tv.generated.callback.OnClickListener(this, 1);
        // The wrappers carry source ids 1 (address), 3 (web) and 2 (phone), but
        // _internalCallbackOnClick does not read the id, so they differ only in the view they pass
        // on.
        mCallback19 = new com.mirovel.tv.generated.callback.OnClickListener(this, 3);
        mCallback18 = new com.mirovel.tv.generated.callback.OnClickListener(this, 2);
        // Sets bit 0x4, so the first executeBindings writes every view and also attaches the click
        // listeners, which no other bit does.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because 0x4 alone already passes every mask that
                // executeBindings tests (0x7, 0x6 and 0x4).
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a bind is owed; executeBindings resets the field to 0, so this
            // stays false until the next change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 1 is accepted; any other id returns false and changes nothing, so a
        // caller can tell the layout has no such variable.
        boolean variableSet = true;
        // 1 is the id of the viewModel variable
        if (1 == variableId) {
            setViewModel((com.mirovel.tv.details.CinemaDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.mirovel.tv.details.CinemaDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        // Bit 0x2 re-reads the four strings and the cinemaImage field but does not reattach
        // listeners, which read mViewModel only when clicked; notifyPropertyChanged(1) then
        // reports variable id 1 to observers of this binding.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the slot updateRegistration gives to cinemaImage; returning true makes the
        // base class schedule a rebind, and false ignores the event.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCinemaImage((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCinemaImage(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> ViewModelCinemaImage, int fieldId) {
        // fieldId 0 is the whole-value change an ObservableField reports from set(); only that
        // raises 0x1, which reruns just the image part of executeBindings.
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
        long dirtyFlags = 0;
        // Copies and clears the bits under the lock, so a change made during the bind sets a fresh
        // bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelAddressVisibility = 0;
        java.lang.String viewModelWeb = null;
        int viewModelPhoneVisibility = 0;
        java.lang.String viewModelPhone = null;
        android.graphics.drawable.Drawable viewModelCinemaImageGet = null;
        java.lang.String viewModelImageUrl = null;
        int viewModelWebVisibility = 0;
        int viewModelLogoVisibility = 0;
        com.mirovel.tv.details.CinemaDetailViewModel viewModel = mViewModel;
        java.lang.String viewModelAddress = null;

        // Locals whose bits are absent keep their defaults (null, or 0, which equals
        // View.VISIBLE); they are never written, because each write block checks the same mask its
        // value was computed under.
        if ((dirtyFlags & 0x7L) != 0) {

            if ((dirtyFlags & 0x6L) != 0) {

                // A null view model leaves all four strings null, which isEmpty treats as empty,
                // so every text view and the logo become GONE. For example, web "" and phone "123"
                // give detailWeb GONE and detailPhone VISIBLE.
                if (viewModel != null) {
                    // read viewModel.web
                    viewModelWeb = viewModel.web;
                    // read viewModel.imageUrl
                    viewModelImageUrl = viewModel.imageUrl;
                    // read viewModel.phone
                    viewModelPhone = viewModel.phone;
                    // read viewModel.address
                    viewModelAddress = viewModel.address;
                }


                // read TextUtils.isEmpty(viewModel.web)
                boolean viewModelWebIsEmpty = android.text.TextUtils.isEmpty(viewModelWeb);
                // read TextUtils.isEmpty(viewModel.imageUrl)
                boolean viewModelImageUrlIsEmpty = android.text.TextUtils.isEmpty(viewModelImageUrl);
                // read TextUtils.isEmpty(viewModel.phone)
                boolean viewModelPhoneIsEmpty = android.text.TextUtils.isEmpty(viewModelPhone);
                // read TextUtils.isEmpty(viewModel.address)
                boolean viewModelAddressIsEmpty = android.text.TextUtils.isEmpty(viewModelAddress);
            // These bits mark, in the local copy only, which side of each empty check was taken;
            // mDirtyFlags is not touched.
            if((dirtyFlags & 0x6L) != 0) {
                if(viewModelWebIsEmpty) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(viewModelImageUrlIsEmpty) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(viewModelPhoneIsEmpty) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(viewModelAddressIsEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read TextUtils.isEmpty(viewModel.web) ? View.GONE : View.VISIBLE
                viewModelWebVisibility = ((viewModelWebIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read TextUtils.isEmpty(viewModel.imageUrl) ? View.GONE : View.VISIBLE
                viewModelLogoVisibility = ((viewModelImageUrlIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read TextUtils.isEmpty(viewModel.phone) ? View.GONE : View.VISIBLE
                viewModelPhoneVisibility = ((viewModelPhoneIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read TextUtils.isEmpty(viewModel.address) ? View.GONE : View.VISIBLE
                viewModelAddressVisibility = ((viewModelAddressIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
                // This runs for any of the three bits, so swapping the view model also re-reads
                // cinemaImage and the logo follows the new model's drawable.
                androidx.databinding.ObservableField<android.graphics.drawable.Drawable> viewModelCinemaImage = null;
                if (viewModel != null) {
                    // read viewModel.cinemaImage
                    viewModelCinemaImage = viewModel.cinemaImage;
                }
                // Ties local id 0 to the current cinemaImage field so its set() calls reach
                // onFieldChange; a different or null field replaces that tie, so an old view model
                // no longer drives this row.
                updateRegistration(0, viewModelCinemaImage);


                if (viewModelCinemaImage != null) {
                    // read viewModel.cinemaImage.get()
                    viewModelCinemaImageGet = viewModelCinemaImage.get();
                }
        }
        // The logo's visibility comes from imageUrl, not from whether a drawable exists, so a row
        // with a URL but no drawable yet shows a visible, empty logo.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailAddress, viewModelAddress);
            this.detailAddress.setVisibility(viewModelAddressVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailPhone, viewModelPhone);
            this.detailPhone.setVisibility(viewModelPhoneVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailWeb, viewModelWeb);
            this.detailWeb.setVisibility(viewModelWebVisibility);
            this.logo.setVisibility(viewModelLogoVisibility);
        }
        // Listeners are attached only on a full rebind, which the constructor guarantees, and stay
        // attached when the view model changes.
        if ((dirtyFlags & 0x4L) != 0) {

            this.detailAddress.setOnClickListener(mCallback17);
            this.detailPhone.setOnClickListener(mCallback18);
            this.detailWeb.setOnClickListener(mCallback19);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // When only 0x1 is set, this is the only view write, so a drawable update costs a
            // single setImageDrawable.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.logo, viewModelCinemaImageGet);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.mirovel.tv.details.CinemaDetailViewModel viewModel = mViewModel;



        // With no view model or no callbacks the click does nothing; since sourceId is ignored,
        // the clicked view is what tells address, phone and web apart.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            // viewModel.callbacks != null
            boolean viewModelCallbacksJavaLangObjectNull = false;
            // viewModel.callbacks
            com.mirovel.tv.appframework.helpers.epoxy.EpoxyControllerCallbacks viewModelCallbacks = viewModel.callbacks();

            viewModelCallbacksJavaLangObjectNull = (viewModelCallbacks) != (null);
            if (viewModelCallbacksJavaLangObjectNull) {


                // viewModel.callbacks.onModelClicked(callback, viewModel)
                viewModelCallbacks.onModelClicked(callbackArg_0, viewModel);
            }
        }
    }
    // Listeners
    private com.mirovel.tv.generated.callback.OnClickListener mCallback17;
    private com.mirovel.tv.generated.callback.OnClickListener mCallback19;
    private com.mirovel.tv.generated.callback.OnClickListener mCallback18;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.cinemaImage
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidate all
        flag 3 (0x8L): TextUtils.isEmpty(viewModel.address) ? View.GONE : View.VISIBLE
        flag 4 (0x10L): TextUtils.isEmpty(viewModel.address) ? View.GONE : View.VISIBLE
        flag 5 (0x20L): TextUtils.isEmpty(viewModel.phone) ? View.GONE : View.VISIBLE
        flag 6 (0x40L): TextUtils.isEmpty(viewModel.phone) ? View.GONE : View.VISIBLE
        flag 7 (0x80L): TextUtils.isEmpty(viewModel.imageUrl) ? View.GONE : View.VISIBLE
        flag 8 (0x100L): TextUtils.isEmpty(viewModel.imageUrl) ? View.GONE : View.VISIBLE
        flag 9 (0x200L): TextUtils.isEmpty(viewModel.web) ? View.GONE : View.VISIBLE
        flag 10 (0x400L): TextUtils.isEmpty(viewModel.web) ? View.GONE : View.VISIBLE
    flag mapping end*/
}
