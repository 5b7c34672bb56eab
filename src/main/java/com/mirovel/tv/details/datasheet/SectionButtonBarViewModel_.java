/*
 * Epoxy model around SectionButtonBarViewModel that adds optional bound, unbound and visibility
 * listener fields, setters that return this class for chaining, and debug checks that the model is
 * not changed between addTo and the end of binding. Every setter override delegates to the parent
 * and only narrows the return type. equals and hashCode extend the parent's results with whether
 * each listener is set. toString adds no fields of its own before the parent's text.
 */
package com.mirovel.tv.details.datasheet;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.mirovel.tv.appframework.helpers.epoxy.EpoxyControllerCallbacks;
import com.mirovel.tv.details.sections.SectionViewModel;

import java.util.List;

public class SectionButtonBarViewModel_ extends SectionButtonBarViewModel
		implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
	/**
	 * Held per model, but equals and hashCode look only at whether each listener is null.
	 */
	private OnModelBoundListener<SectionButtonBarViewModel_, DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;
	private OnModelUnboundListener<SectionButtonBarViewModel_, DataBindingHolder> onModelUnboundListener_epoxyGeneratedModel;
	private OnModelVisibilityStateChangedListener<SectionButtonBarViewModel_, DataBindingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
	private OnModelVisibilityChangedListener<SectionButtonBarViewModel_, DataBindingHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

	@Override
	public void addTo(EpoxyController controller) {
		super.addTo(controller);
		// Runs after the parent's addTo and records the state that the pre-bind and post-bind
		// checks compare against.
		addWithDebugValidation(controller);
	}

	@Override
	public void handlePreBind(final EpoxyViewHolder holder,
			final DataBindingHolder dataBindingHolder, final int position) {
		// Fails with this message at the given position if the model changed after addTo but
		// before it was bound.
		validateStateHasNotChangedSinceAdded(
				"The model was changed between being added to the controller and being bound.",
				position);
	}

	@Override
	public void handlePostBind(final DataBindingHolder object, int position) {
		// The listener runs after binding and before the post-bind check, so a change made by the
		// listener is reported too.
		if (onModelBoundListener_epoxyGeneratedModel != null) {
			onModelBoundListener_epoxyGeneratedModel
					.onModelBound(this, object, position);
		}
		validateStateHasNotChangedSinceAdded(
				"The model was changed during the bind call.", position);
	}

	@Override
	public void unbind(DataBindingHolder holder) {
		// The parent's unbind runs before the unbound listener is called.
		super.unbind(holder);
		if (onModelUnboundListener_epoxyGeneratedModel != null) {
			onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this,
					holder);
		}
	}

	/**
	 * sectionItems
	 */
	@Override
	public SectionButtonBarViewModel_ sectionItems(List<SectionViewModel> sectionItems) {
		// Passes the list reference through to the parent unchanged and returns this class, so
		// chains such as the one in the parent's clone() stay typed as this class.
		super.sectionItems(sectionItems);
		return this;
	}

	/**
	 * uid
	 */
	@Override
	public SectionButtonBarViewModel_ uid(String uid) {
		super.uid(uid);
		return this;
	}

	/**
	 * title
	 */
	@Override
	public SectionButtonBarViewModel_ title(String title) {
		super.title(title);
		return this;
	}

	/**
	 * layoutRes
	 */
	@Override
	public SectionButtonBarViewModel_ layoutRes(int layoutRes) {
		super.layoutRes(layoutRes);
		return this;
	}

	/**
	 * callbacks
	 */
	@Override
	public SectionButtonBarViewModel_ callbacks(EpoxyControllerCallbacks callbacks) {
		super.callbacks(callbacks);
		return this;
	}

	/**
	 * detailLayout
	 */
	@Override
	public SectionButtonBarViewModel_ detailLayout(int detailLayout) {
		super.detailLayout(detailLayout);
		return this;
	}

	@Override
	public SectionButtonBarViewModel_ id(long id) {
		super.id(id);
		return this;
	}

	@Override
	public SectionButtonBarViewModel_ id(long id, long id2) {
		super.id(id, id2);
		return this;
	}

	@Override
	public SectionButtonBarViewModel_ id(CharSequence id) {
		super.id(id);
		return this;
	}

	@Override
	public SectionButtonBarViewModel_ id(CharSequence id, long id2) {
		super.id(id, id2);
		return this;
	}

	@Override
	public SectionButtonBarViewModel_ layout(int layoutRes) {
		super.layout(layoutRes);
		return this;
	}

	@Override
	public SectionButtonBarViewModel_ show() {
		super.show();
		return this;
	}

	@Override
	public SectionButtonBarViewModel_ show(boolean show) {
		super.show(show);
		return this;
	}

	@Override
	public SectionButtonBarViewModel_ hide() {
		super.hide();
		return this;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (!(o instanceof SectionButtonBarViewModel_)) {
			return false;
		}
		// After the type check, super.equals decides equality for the parent's state; this class
		// adds only the four listener-presence checks.
		if (!super.equals(o))
			return false;

		SectionButtonBarViewModel_ that = (SectionButtonBarViewModel_) o;

		// Example: a model with a bound listener set and one without are unequal even when
		// everything else matches.
		if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
			return false;
		}
		if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
			return false;
		}
		if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
			return false;
		}
		if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
			return false;
		}

		return true;
	}

	@Override
	public int hashCode() {
		// Folds in 1 or 0 per listener with the 31 multiplier, in the same order as equals checks
		// them, so models that are equal here get equal hashes.
		int result = super.hashCode();
		result = 31
				* result
				+ (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
		result = 31
				* result
				+ (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
		result = 31
				* result
				+ (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1
						: 0);
		result = 31
				* result
				+ (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1
						: 0);
		return result;
	}

	@Override
	public String toString() {
		// The braces stay empty because this class has no data fields of its own; the parent's
		// text follows.
		return "SectionButtonBarViewModel_{"
				+ "}"
				+ super.toString();
	}
}
