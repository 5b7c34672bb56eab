/*
 * Models a grouping row in a list: it holds a list type, a place type, a child count and a title,
 * and binds itself as the viewModel of the item_destination_list layout. It can be cloned into a
 * GroupingItemViewModel_ carrying the same values, while only the title goes through a Parcel.
 */
package com.mirovel.tv.lists;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.ViewDataBinding;

import com.ixrenex.commons.helpers.Preconditions;
import com.mirovel.tv.BR;
import com.mirovel.tv.R;

public class GroupingItemViewModel extends ItemViewModel implements Parcelable {


    public int listType;
    public String placeType;
    public int childCount;


    public GroupingItemViewModel() {
    }

    @Override
    public Object clone() {
        // Copies id, listType, placeType, childCount, title and callbacks; the declared return
        // type stays Object.
        return new GroupingItemViewModel_()
                .id(id())
                .listType(listType)
                .placeType(placeType)
                .childCount(childCount)
                .title(title)
                .callbacks(callbacks);
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_destination_list;
    }


    @Override
    protected void setDataBindingVariables(ViewDataBinding inflatedVariable) {
        // Fails with the message when the layout lacks a viewModel variable, since setVariable
        // then returns false.
        Preconditions.checkArgument(
                inflatedVariable.setVariable(BR.viewModel, this),
                String.format("The attribute %s was defined in your data binding model %s" +
                                " but a data variable of that name was not found in the layout.",
                        "viewModel", getClass().getSimpleName())
        );
    }

    @Override
    public String toString() {
        return "\n" +
                "\n" +
                "GroupingItemViewModel{" +
                "id='" + id() + ",\n" +
                "\tlistType='" + ListType.find(this.listType).get() +  "',\n" +
                "\tplaceType='" + this.placeType +  "',\n" +
                "\tchildCount=" + this.childCount +  ",\n" +
                "\ttitle='" + this.title +  "'}";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the title is written, so after unparcelling, listType, placeType and childCount
        // keep their Java defaults of 0, null and 0.
        dest.writeString(this.title);
    }

    protected GroupingItemViewModel(Parcel in) {
        // Reads back the single string that writeToParcel writes; the order and count of reads
        // must stay matched with the writes.
        this.title = in.readString();
    }

    public static final Creator<GroupingItemViewModel> CREATOR = new Creator<GroupingItemViewModel>() {
        @Override
        public GroupingItemViewModel createFromParcel(Parcel source) {
            return new GroupingItemViewModel(source);
        }

        @Override
        public GroupingItemViewModel[] newArray(int size) {
            return new GroupingItemViewModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

}
