/*
 * A list item that shows one block of text inside an Epoxy data-binding layout chosen by
 * layoutRes. bind runs the base binding and then passes itemText to WidgetUtils.setHtmlTextOf on
 * the layout's itemText view. clone rebuilds an equivalent MultilineTextItemViewModel_ through its
 * fluent setters. The Parcel constructor reads back exactly what writeToParcel wrote.
 */
package com.mirovel.tv.details.datasheet;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.ixrenex.commons.helpers.Preconditions;
import com.ixrenex.widgets.helpers.WidgetUtils;
import com.mirovel.tv.databinding.ModelMultilineTextBinding;
import com.mirovel.tv.goads.ItemWithGoaCellViewModel;

public class MultilineTextItemViewModel extends ItemWithGoaCellViewModel implements Parcelable {
	public static final Creator<MultilineTextItemViewModel> CREATOR = new Creator<MultilineTextItemViewModel>() {
		@Override
		public MultilineTextItemViewModel createFromParcel(Parcel in) {
			return new MultilineTextItemViewModel(in);
		}

		@Override
		public MultilineTextItemViewModel[] newArray(int size) {
			return new MultilineTextItemViewModel[size];
		}
	};
	/**
	 * Passed to WidgetUtils.setHtmlTextOf on every bind; it is the only field this class adds to
	 * its base.
	 */
	public String itemText;

	public MultilineTextItemViewModel() {}

	@Override
	protected int getDefaultLayout() {
		// The layout comes from layoutRes, so layoutRes must be set before Epoxy builds a view for
		// this model.
		return layoutRes;
	}

	@Override
	public final MultilineTextItemViewModel_ clone() {
		// The new model gets id, text, zone, layout and callbacks; listeners held by a
		// MultilineTextItemViewModel_ are not carried over.
		return new MultilineTextItemViewModel_().id(id())
								.itemText(itemText)
								.goaZone(goaZone)
								.layoutRes(layoutRes)
								.callbacks(callbacks);
	}

	@Override
	protected void setDataBindingVariables(ViewDataBinding binding) {
		Preconditions.checkArgument(binding.setVariable(1, this), String.format(
				"The attribute %s was defined in your data binding model %s but a data variable of that name was not found in the layout.",
				"viewModel", getClass().getSimpleName()));
	}

	@Override
	public void bind(DataBindingEpoxyModel.DataBindingHolder holder) {
		super.bind(holder);
		// The cast assumes layoutRes points at the layout backing ModelMultilineTextBinding; any
		// other layout fails here with ClassCastException.
		ModelMultilineTextBinding viewBinding = (ModelMultilineTextBinding) holder.getDataBinding();
		WidgetUtils.setHtmlTextOf(viewBinding.itemText, itemText);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags){
		// Base fields go first, then itemText and layoutRes; the Parcel constructor reads in this
		// same order, so both sides must change together.
		super.writeToParcel(dest, flags);
		dest.writeString(itemText);
		dest.writeInt(layoutRes);
	}

	protected MultilineTextItemViewModel(Parcel in) {
		super(in);
		itemText = in.readString();
		layoutRes = in.readInt();
	}

	@Override
	public int describeContents() {
		return 0;
	}
}
