/*
 * List item that holds a list of section models, shows them in a nested RecyclerView when bound,
 * and can be written to and read from a Parcel. bind refills the inner adapter from sectionItems
 * and swaps it into the binding's RecyclerView, so each bind shows the current list. The inner
 * adapter's addAll hands the adapter's own callbacks to every section model, which is why bind
 * sets those callbacks before adding.
 */
package com.mirovel.tv.details.datasheet;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.fernandocejas.arrow.collections.Lists;
import com.ixrenex.commons.helpers.Preconditions;
import com.mirovel.tv.appframework.helpers.epoxy.BaseEpoxyModelAdapter;
import com.mirovel.tv.databinding.ModelSectionButtonbarBinding;
import com.mirovel.tv.details.sections.SectionViewModel;
import com.mirovel.tv.lists.ItemViewModel;

import java.util.Collection;
import java.util.List;

import rx.Observable;

public class SectionButtonBarViewModel
		extends ItemViewModel 
		implements Parcelable {

    /**
     * Starts as an empty list so bind and toString have something to iterate when no list has been
     * set.
     */
    private List<SectionViewModel> sectionItems = Lists.newArrayList();

    // Widgets sections
    private BaseEpoxyModelAdapter<SectionViewModel>
            mWidgetsAdapter = new BaseEpoxyModelAdapter<SectionViewModel>() {
        @Override
        public void addAll(Collection<SectionViewModel> models) {
            // Models are added in the collection's order, each after receiving this adapter's
            // callbacks.
            Observable
                    .from(models)
                    .subscribe(model -> add((SectionViewModel) model.callbacks(mCallbacks)));
        }
    };



    public SectionButtonBarViewModel() {
	}

    protected SectionButtonBarViewModel(Parcel in) {
        super(in);
        // Reads the section list after the parent's fields, matching the order writeToParcel
        // writes them; changing one order without the other misreads the parcel.
        sectionItems = in.createTypedArrayList(SectionViewModel.CREATOR);
    }

    @Override
    protected int getDefaultLayout() {
        return layoutRes;
    }

    @Override
    public final SectionButtonBarViewModel_ clone() {
        // The copy shares the same sectionItems list object and carries over only the id, the
        // list, the callbacks and the layout resource.
        return new SectionButtonBarViewModel_()
                .id(id())
                .sectionItems(sectionItems)
                .callbacks(callbacks)
                .layoutRes(layoutRes);
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding binding) {
        // data binding id of the "viewModel" layout variable
        int viewModelId = 1;
        // setVariable returns false when the layout has no matching variable, and the check then
        // fails with a message naming viewModel and this class.
        Preconditions
                .checkArgument(
                        binding.setVariable(viewModelId, this),
                        String.format(
                                "The attribute %s was defined in your data binding model %s "
                                        + "but a data variable of that name was not found in the layout.",
                                "viewModel",
                                getClass().getSimpleName()));
    }

    @Override
    public void bind(DataBindingEpoxyModel.DataBindingHolder holder) {
        super.bind(holder);

        ModelSectionButtonbarBinding binding = (ModelSectionButtonbarBinding)holder.getDataBinding();

        // Widgets
        if(mWidgetsAdapter == null){
            mWidgetsAdapter = new BaseEpoxyModelAdapter<SectionViewModel>() {
                @Override
                public void addAll(Collection<SectionViewModel> models) {
                    Observable
                            .from(models)
                            .subscribe(model -> add((SectionViewModel) model.callbacks(mCallbacks)));
                }
            };
        }

        // Callbacks must be set before addAll, because addAll copies the adapter's callbacks onto
        // each section model.
        mWidgetsAdapter.setCallbacks(callbacks);

        RecyclerView rvContent = binding.rvMainContent;
        rvContent.setHasFixedSize(true);
        mWidgetsAdapter.clearModels();
        mWidgetsAdapter.addAll(sectionItems);
        // swapAdapter with true removes and recycles the views the RecyclerView already holds, so
        // the inner list is laid out again for this bind.
        rvContent.swapAdapter(mWidgetsAdapter, true);

    }


    public static final Parcelable.Creator<SectionButtonBarViewModel> CREATOR = new Parcelable.Creator<SectionButtonBarViewModel>() {
        @Override
        public SectionButtonBarViewModel createFromParcel(Parcel source) {
            return new SectionButtonBarViewModel(source);
        }

        @Override
        public SectionButtonBarViewModel[] newArray(int size) {
            return new SectionButtonBarViewModel[size];
        }
    };

	public List<SectionViewModel> sectionItems() {
		return sectionItems;
	}

	public SectionButtonBarViewModel sectionItems(List<SectionViewModel> sectionItems) {
		this.sectionItems = sectionItems;
		return this;
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder("\n\nVotingViewModel{");
		sb.append(",\n\tuid='")
				.append(uid);
		sb.append(",\n\tsectionItems[");
		// Appends each section's type followed by ", ", so a non-empty list ends with a trailing
		// separator before the closing bracket.
		Observable
				.from(sectionItems)
				.subscribe(item -> sb.append(item.sectionType).append(", "));
		sb.append("]");
		sb.append(",\n\tcallbacks='").append(callbacks).append('\'');
		sb.append('}');
		return sb.toString();
	}

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after the parent's fields, in the same order the Parcel constructor reads them.
        dest.writeTypedList(this.sectionItems);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
