/*
 * Binds a cinema event row to a CinemaEventItemViewModel: the title, formatted start and info fill
 * three text views, and the age icon drawable is drawn to the left of the info text. Clicks on the
 * row are passed, together with the model, to the model's EpoxyControllerCallbacks. The age icon
 * is an ObservableField, so besides setViewModel and invalidateAll, a change in that field also
 * sets a dirty bit through onFieldChange. executeBindings reads all the bits in one pass, updates
 * only the view groups they cover, and re-registers the watch on the current icon field every
 * time.
 */
package com.mirovel.tv.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mirovel.tv.R;
import com.mirovel.tv.appframework.helpers.epoxy.EpoxyControllerCallbacks;
import com.mirovel.tv.details.programs.CinemaEventItemViewModel;
import com.mirovel.tv.generated.callback.OnClickListener;

public class ModelListItemCinemaEventEcoBindingImpl extends ModelListItemCinemaEventEcoBinding implements OnClickListener.Listener {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // itemDates and chevron are looked up by id into slots 4 and 5. itemDates is passed to the
        // base class, but no expression here sets its content. Title, info and date are found
        // through binding tags at slots 1 to 3.
        sViewsWithIds.put(R.id.itemDates, 4);
        sViewsWithIds.put(R.id.chevron, 5);
    }

    // OnClickListeners from callback bindings
    @NonNull
    private final android.view.View.OnClickListener itemContentClickListener;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public ModelListItemCinemaEventEcoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are six slots. The root itself is itemContent at slot 0, so there is no separate
        // root layout field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ModelListItemCinemaEventEcoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves slot 0 for watching viewModel.ageIconImage.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (com.mirovel.tv.widgets.DynamicSizeTextView) bindings[4]
            , (com.mirovel.tv.widgets.DynamicSizeTextView) bindings[2]
            , (com.mirovel.tv.widgets.DynamicSizeTextView) bindings[1]
            );
        this.itemContent.setTag(null);
        this.itemDate.setTag(null);
        this.itemInfo.setTag(null);
        this.itemTitle.setTag(null);
        setRootTag(root);
        // listeners
        itemContentClickListener = new OnClickListener(this, 1);
        // The first full pass is requested only after the click listener has been built.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit, and it is assigned rather than OR-ed in. Every mask
                // in executeBindings (0x4, 0x6 and 0x7) includes it, so a dropped 0x1 or 0x2 is
                // still covered.
                mDirtyFlags = 0x4L;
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
        if (1 == variableId) {
            setViewModel((CinemaEventItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable CinemaEventItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The model bit is 0x2 because 0x1 belongs to the age icon field. This bit refreshes
            // the texts and the icon but not the click listener.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the slot registered by updateRegistration(0, ...) in executeBindings.
        // Returning true tells the base class to request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAgeIconImage((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAgeIconImage(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> ViewModelAgeIconImage, int fieldId) {
        // ObservableField changes arrive with fieldId 0. Only that case sets 0x1 and returns true;
        // any other id is ignored.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are snapshotted and cleared together, so a change that arrives mid-pass
            // sets new bits and schedules a later pass.
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitle = null;
        org.joda.time.DateTime viewModelStart = null;
        java.lang.String viewModelInfo = null;
        androidx.databinding.ObservableField<android.graphics.drawable.Drawable> viewModelAgeIconImage = null;
        com.mirovel.tv.details.programs.CinemaEventItemViewModel viewModel = mViewModel;
        java.lang.String viewModelStartString = null;
        android.graphics.drawable.Drawable viewModelAgeIconImageGet = null;

        if ((dirtyFlags & 0x7L) != 0) {
            // The texts are re-read only when the model changed or everything is invalid; an
            // icon-only change (0x1) skips them. Inside, String.format with "%s" turns start into
            // its toString form, and a null start or a missing model gives the text "null".
            if ((dirtyFlags & 0x6L) != 0) {
                if (viewModel != null) {
                    // read viewModel.title()
                    viewModelTitle = viewModel.title();
                    // read viewModel.start
                    viewModelStart = viewModel.start;
                    // read viewModel.info
                    viewModelInfo = viewModel.info;
                }
                // format viewModel.start
                viewModelStartString = String.format("%s", viewModelStart);
            }
            // The icon field is read under the wider 0x7 mask, because an icon change alone must
            // still reach this code.
            if (viewModel != null) {
                // read viewModel.ageIconImage
                viewModelAgeIconImage = viewModel.ageIconImage;
            }

            // The registration is refreshed on every pass, so slot 0 follows whichever
            // ObservableField the current model holds. A null field leaves nothing watched.
            updateRegistration(0, viewModelAgeIconImage);

            // With no model or no field, the drawable stays null and is passed on as null.
            if (viewModelAgeIconImage != null) {
                // read viewModel.ageIconImage.get()
                viewModelAgeIconImageGet = viewModelAgeIconImage.get();
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The listener is set only on a full invalidation, because the same instance serves
            // every model.
            this.itemContent.setOnClickListener(itemContentClickListener);
        }
        // Example: when the icon field fires, the flags become 0x1. Since 0x1 & 0x6 is zero, the
        // three texts are untouched. Since 0x1 & 0x7 is nonzero, only the left drawable of
        // itemInfo is replaced.
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemDate, ((viewModelStartString)));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemInfo, viewModelInfo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemTitle, viewModelTitle);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableLeft(this.itemInfo, viewModelAgeIconImageGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.mirovel.tv.details.programs.CinemaEventItemViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // The model is read once into a local, so the check and callbacks() see the same model. No
        // model or no callbacks drops the click, and sourceId is unused because 1 is the only
        // listener id.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            EpoxyControllerCallbacks viewModelCallbacks = viewModel.callbacks();
            if (viewModelCallbacks != null) {
                viewModelCallbacks.onModelClicked(callbackArg_0, viewModel);
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.ageIconImage
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
