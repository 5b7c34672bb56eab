/*
 * Data-binding Epoxy model for a simple list row that binds itself to the layout's viewModel
 * variable and uses a layout chosen at runtime through layoutRes. clone copies its uid, title,
 * layoutRes and visible values, and these travel through a Parcel after the parent's state.
 * compareTo places it before search-result models.
 */
package com.mirovel.tv.lists;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.ixrenex.commons.helpers.Preconditions;
import com.mirovel.tv.search.SearchResultItemViewModel;

public class SimpleItemViewModel extends ItemViewModel implements Parcelable, Comparable<EpoxyModel<?>> {

    String uid;

    String title;

    int layoutRes;


    boolean visible;


    public SimpleItemViewModel() {
    }

    @Override
    protected int getDefaultLayout() {
        // The layout comes from the layoutRes field, so that field must be set before the model is
        // bound.
        return layoutRes;
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding binding) {
        // setVariable returns false when the layout declares no viewModel variable, and the check
        // then fails with the formatted message.
        Preconditions.checkArgument(binding.setVariable(com.mirovel.tv.BR.viewModel, this),
                String.format("The attribute %s was defined in your data binding " +
                        "model %s but a data variable of that name was not found in " +
                        "the layout.", "viewModel", getClass().getSimpleName()));
    }

    @Override
    public void bind(DataBindingEpoxyModel.DataBindingHolder holder) {
        super.bind(holder);
    }

    @Override
    public final SimpleItemViewModel_ clone() {
        // Builds the copy as the generated subclass, so setters called on the copy run that
        // class's mutation checks.
        return new SimpleItemViewModel_()
                .id(id())
                .uid(uid)
                .title(title)
                .visible(visible)
                .callbacks(callbacks)
                .layoutRes(layoutRes)
                ;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.uid);
        dest.writeString(this.title);
        dest.writeInt(this.layoutRes);
        dest.writeByte(this.visible ? (byte) 1 : (byte) 0);
    }

    @Override
    public int compareTo(EpoxyModel<?> another) {
        // Sorts before a SearchResultItemViewModel (-1) and ties with every other model (0).
        int size = 0;

        if (another instanceof SearchResultItemViewModel)
            size = -1;


        return size;
    }

    /**
     * Reads in the same order writeToParcel writes: the parent's state, uid, title, layoutRes,
     * then visible as a byte in which any non-zero value means true.
     */
    protected SimpleItemViewModel(Parcel in) {
        super(in);
        this.uid = in.readString();
        this.title = in.readString();
        this.layoutRes = in.readInt();
        this.visible = in.readByte() != 0;
    }

    public static final Creator<SimpleItemViewModel> CREATOR = new Creator<SimpleItemViewModel>() {
        @Override
        public SimpleItemViewModel createFromParcel(Parcel source) {
            return new SimpleItemViewModel(source);
        }

        @Override
        public SimpleItemViewModel[] newArray(int size) {
            return new SimpleItemViewModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
