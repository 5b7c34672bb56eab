/*
 * Binds a section row to a SectionViewModel: the icon comes from an observable drawable field and
 * the label comes from the section type's name. setViewModel sets bit 0x2, a change to the watched
 * icon field sets 0x1, and invalidateAll sets 0x4. executeBindings takes those bits and updates
 * only the views they cover. The row has no click handling.
 */
package com.mirovel.tv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.mirovel.tv.BR;
import com.mirovel.tv.R;

public class ModelListItemSectionBindingImpl extends ModelListItemSectionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // bg_section and fl_icon are placed at slots 3 and 4, which the private constructor casts
        // for bgSection and flIcon.
        sViewsWithIds.put(R.id.bg_section, 3);
        sViewsWithIds.put(R.id.fl_icon, 4);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ModelListItemSectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps 5 slots: 0 is the root frame, 1 is the icon, 2 is the text, and 3 and 4 are the
        // views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ModelListItemSectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            , (com.ixrenex.widgets.TintedImageView) bindings[1]
            , (com.mirovel.tv.widgets.DynamicSizeTextView) bindings[2]
            );
        // Tags are cleared on the views that carry data or the root; bgSection and flIcon are
        // located by id and their tags are not touched.
        this.itemImage.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.sectionText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 sits in both the 0x7 and 0x6 masks, so the first bind fills both the
                // icon and the text.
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
            setViewModel((com.mirovel.tv.details.sections.SectionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.mirovel.tv.details.sections.SectionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 re-reads the icon field and the section type name on the next bind.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIconImage((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIconImage(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> ViewModelIconImage, int fieldId) {
        // Only a BR._all notification from the icon field marks bit 0x1; any other id returns
        // false and is ignored.
        if (fieldId == BR._all) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mirovel.tv.details.sections.SectionViewModel viewModel = mViewModel;
        java.lang.String viewModelSectionTypeName = null;
        androidx.databinding.ObservableField<android.graphics.drawable.Drawable> viewModelIconImage = null;
        android.graphics.drawable.Drawable viewModelIconImageGet = null;
        com.mirovel.tv.details.sections.SectionType viewModelSectionType = null;

        // The icon part runs on any dirty bit. That way a change inside the observable field alone
        // still refreshes the drawable.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.iconImage
                    viewModelIconImage = viewModel.iconImage;
                }

            // Moves watch slot 0 to the current iconImage field, so later changes on that field
            // reach onFieldChange.
            updateRegistration(0, viewModelIconImage);


            if ((dirtyFlags & 0x7L) != 0) {
                if (viewModelIconImage != null) {
                    // read viewModel.iconImage.get()
                    viewModelIconImageGet = viewModelIconImage.get();
                }
            }
        }
        // The section type is re-read only when the view model was replaced or fully invalidated.
        // A null viewModel or a null sectionType leaves the name null, which clears the text.
        if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                    // read viewModel.sectionType
                    viewModelSectionType = viewModel.sectionType;
                }


                if (viewModelSectionType != null) {
                    // read viewModel.sectionType.name
                    viewModelSectionTypeName = viewModelSectionType.name;
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // A null field or an empty field passes null and clears the icon image.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.itemImage, viewModelIconImageGet);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.sectionText, viewModelSectionTypeName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
