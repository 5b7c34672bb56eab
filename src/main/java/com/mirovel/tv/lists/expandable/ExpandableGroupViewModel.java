/*
 * Holds one expandable group row for an Epoxy list: its title, type values, expanded flag,
 * displayed-child count and the child models shown beneath it. Children are changed through
 * chained setters that create the list lazily. They are read back as an RxJava stream or a copied
 * list. The group binds itself to the layout's data-binding variable and is written to and read
 * from a Parcel in one fixed field order.
 */
package com.mirovel.tv.lists.expandable;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.EpoxyModel;
import com.fernandocejas.arrow.collections.Lists;
import com.ixrenex.commons.helpers.Preconditions;
import com.mirovel.tv.lists.ItemViewModel;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action2;
import rx.functions.Func0;

public class ExpandableGroupViewModel extends ItemViewModel {

    /**
     * Rebuilds groups through the protected parcel constructor, so restored state goes through the
     * same field order that writeToParcel uses.
     */
    public static final Parcelable.Creator<ExpandableGroupViewModel> CREATOR = new Parcelable.Creator<ExpandableGroupViewModel>() {
        @Override
        public ExpandableGroupViewModel createFromParcel(Parcel parcel) {
            return new ExpandableGroupViewModel(parcel);
        }

        @Override
        public ExpandableGroupViewModel[] newArray(int size) {
            return new ExpandableGroupViewModel[size];
        }
    };

    /**
     * Starts non-null, but childItems(List) can replace it with any list, including null. The
     * parcel constructor also sets it to null when no children were written, which is why
     * ensureChildItems and childCount check for null.
     */
    private List<EpoxyModel> childItems = new ArrayList<>();

    public String title;

    public int listType;

    public String placeType;

    public boolean expanded;

    public int displayChildCount;

    public ExpandableGroupViewModel() {
    }

    @Override
    protected int getDefaultLayout() {
        return layoutRes;
    }

    /**
     * Copies the id and every field into a new generated model. The child list is passed by
     * reference through childItems(List), so the copy and this group share one list object.
     */
    public final ExpandableGroupViewModel_ clone() {
        return new ExpandableGroupViewModel_()
                .id(id())
                .listType(listType)
                .placeType(placeType)
                .title(title)
                .expanded(expanded)
                .childItems(childItems())
                .displayChildCount(displayChildCount)
                .callbacks(callbacks);
    }

    public ExpandableGroupViewModel childItems(List<EpoxyModel> childItems) {
        this.childItems = childItems;
        return this;
    }

    public ExpandableGroupViewModel addChild(EpoxyModel viewModel) {
        ensureChildItems().add(viewModel);
        return this;
    }

    /**
     * Emits each index from 0 to size minus 1 and looks the child up at emit time, so the stream
     * reflects the list as it stands when subscribed.
     */
    public final Observable<EpoxyModel> childItemStream() {
        return Observable.range(0, childItems.size()).flatMap(new rx.functions.Func1<Integer, Observable<EpoxyModel>>() {
            public Observable<EpoxyModel> call(Integer index) {
                return Observable.just(childItems().get(index.intValue()));
            }
        });
    }

    public final List<EpoxyModel> childItemList() {
        List<EpoxyModel> models = Lists.newArrayList();
        // With no scheduler the subscription runs on the calling thread, so models is fully filled
        // before it is returned; three children give a new three-element list in the same order.
        childItemStream().collect(new Func0<List<EpoxyModel>>() {
            public List<EpoxyModel> call() {
                return models;
            }
        }, new Action2<List<EpoxyModel>, EpoxyModel>() {
            public void call(List<EpoxyModel> models, EpoxyModel model) {
                models.add(model);
            }
        }).subscribe();
        return models;
    }

    /**
     * Removal uses the list's equals, so an equal model is removed even if it is not the same
     * instance; a model that is absent leaves the list unchanged.
     */
    public ExpandableGroupViewModel removeChild(ItemViewModel viewModel) {
        ensureChildItems().remove(viewModel);
        return this;
    }

    public ExpandableGroupViewModel clearChildren() {
        ensureChildItems().clear();
        return this;
    }

    public List<EpoxyModel> childItems() {
        return childItems;
    }

    /**
     * Returns 0 instead of failing when the list has been set to null.
     */
    public final int childCount() {
        return this.childItems == null ? 0 : childItems().size();
    }

    private final List<EpoxyModel> ensureChildItems() {
        if (this.childItems == null) {
            this.childItems = Lists.newArrayList();
        }
        return this.childItems;
    }

    /**
     * setVariable returns false when the layout has no variable with that id, and the precondition
     * check then rejects the binding with a message naming this model's class.
     */
    @Override
    protected void setDataBindingVariables(ViewDataBinding binding) {
        // 1 is the binding id of the "viewModel" layout variable
        Preconditions.checkArgument(binding.setVariable(1, this),
                String.format(
                        "The attribute %s was defined in your data binding model %s but a data variable of that name was not found in the layout.",
                        "viewModel", getClass().getSimpleName()));
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding or reordering a field on
     * one side only misaligns every later read.
     */
    protected ExpandableGroupViewModel(Parcel paramParcel) {
        super(paramParcel);
        this.title = paramParcel.readString();
        this.listType = paramParcel.readInt();
        this.placeType = paramParcel.readString();
        this.expanded = (paramParcel.readByte() == 1);
        this.displayChildCount = paramParcel.readInt();
        boolean hasChildren = (paramParcel.readByte() == 1);
        // child count, not needed for reading the list
        paramParcel.readInt();
        if (hasChildren) {
            // The class of the first child was written ahead of the list, and its class loader is
            // used to unmarshal every child.
            Class childModelClass = (Class) paramParcel.readSerializable();
            List<EpoxyModel> models = Lists.newArrayList();
            paramParcel.readList(models, childModelClass.getClassLoader());
            ensureChildItems().addAll(models);
        } else {
            // When no children were written, the list is left null rather than empty, replacing
            // the field's initial empty list.
            this.childItems = null;
        }
    }

    public void writeToParcel(Parcel paramParcel, int paramInt) {
        super.writeToParcel(paramParcel, paramInt);
        paramParcel.writeString(this.title);
        paramParcel.writeInt(this.listType);
        paramParcel.writeString(this.placeType);
        paramParcel.writeByte((byte) (this.expanded ? 0x1 : 0x0));
        paramParcel.writeInt(this.displayChildCount);
        // Null and empty lists are written the same way, as a zero flag and a zero count, and both
        // read back as a null child list.
        if (this.childItems == null || this.childItems.isEmpty()) {
            paramParcel.writeByte((byte) 0x0);
            paramParcel.writeInt(0);
        } else {
            paramParcel.writeByte((byte) 0x1);
            paramParcel.writeInt(this.childItems.size());
            // Writes the first child's Class as a Serializable so the reader can pick a class
            // loader before it reads the list.
            paramParcel.writeSerializable(this.childItems.get(0).getClass());
            paramParcel.writeList(childItemList());
        }
    }

    public int describeContents() {
        return 0;
    }

}
