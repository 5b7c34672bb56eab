/*
 * Epoxy model for a person data sheet that adds optional bound, unbound and visibility listener
 * fields, chained setters and value equality on top of PersonDataSheetViewModel. Setters for
 * inherited fields call onMutation() before writing, while the overrides delegate to the parent
 * and only narrow the return type so chains stay on this class. addTo records the model with debug
 * validation, and handlePreBind and handlePostBind later check that its state has not changed
 * since then. That check relies on hashCode covering the same state that equals compares. unbind
 * runs the parent's teardown before telling the unbound listener.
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
import com.mirovel.tv.lists.ArticleItemViewModel;
import com.mirovel.tv.lists.ItemViewModel;

import java.util.List;

public class PersonDataSheetViewModel_ extends PersonDataSheetViewModel
		implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
	/**
	 * Listeners count in equals and hashCode only by whether they are set, never by which instance
	 * is set.
	 */
	private OnModelBoundListener<PersonDataSheetViewModel_, DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;
	private OnModelUnboundListener<PersonDataSheetViewModel_, DataBindingHolder> onModelUnboundListener_epoxyGeneratedModel;
	private OnModelVisibilityStateChangedListener<PersonDataSheetViewModel_, DataBindingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
	private OnModelVisibilityChangedListener<PersonDataSheetViewModel_, DataBindingHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

	@Override
	public void addTo(EpoxyController controller) {
		// The parent's addTo runs first, then addWithDebugValidation records this model's state so
		// the bind checks below can detect later changes.
		super.addTo(controller);
		addWithDebugValidation(controller);
	}

	@Override
	public void handlePreBind(final EpoxyViewHolder holder,
			final DataBindingHolder dataBindingHolder, final int position) {
		// Runs before binding and reports this message at the given position if a field changed
		// after addTo.
		validateStateHasNotChangedSinceAdded(
				"The model was changed between being added to the controller and being bound.",
				position);
	}

	@Override
	public void handlePostBind(final DataBindingHolder object, int position) {
		// The bound listener runs after the views are bound and before the second check, so a
		// change made by the listener or the bind code is reported too.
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
	 * name
	 */
	public PersonDataSheetViewModel_ name(String name) {
		// onMutation() comes before the write so Epoxy can refuse a change to a model already
		// added to a controller; the other setters for inherited fields below follow the same
		// order.
		onMutation();
		this.name = name;
		return this;
	}

	/**
	 * birthDate
	 */
	public PersonDataSheetViewModel_ birthDate(String birthDate) {
		onMutation();
		this.birthDate = birthDate;
		return this;
	}

	/**
	 * birthLocation
	 */
	public PersonDataSheetViewModel_ birthLocation(String birthLocation) {
		onMutation();
		this.birthLocation = birthLocation;
		return this;
	}

	/**
	 * biography
	 */
	public PersonDataSheetViewModel_ biography(String biography) {
		onMutation();
		this.biography = biography;
		return this;
	}

	/**
	 * coverUrl
	 */
	public PersonDataSheetViewModel_ coverUrl(String coverUrl) {
		onMutation();
		this.coverUrl = coverUrl;
		return this;
	}

	/**
	 * imbdId
	 */
	public PersonDataSheetViewModel_ imbdId(int imbdId) {
		onMutation();
		this.imbdId = imbdId;
		return this;
	}

	/**
	 * averageVote
	 */
	public PersonDataSheetViewModel_ averageVote(float averageVote) {
		onMutation();
		this.averageVote = averageVote;
		return this;
	}

	/**
	 * voteCount
	 */
	public PersonDataSheetViewModel_ voteCount(int voteCount) {
		onMutation();
		this.voteCount = voteCount;
		return this;
	}

	/**
	 * webUrls
	 */
	@Override
	public PersonDataSheetViewModel_ webUrls(List<WebUrlItemViewModel> webUrls) {
		// Delegates to the parent setter and only narrows the return type, so chained calls keep
		// returning this class; the overrides down to hide() work the same way.
		super.webUrls(webUrls);
		return this;
	}

	/**
	 * articles
	 */
	@Override
	public PersonDataSheetViewModel_ articles(
			List<ArticleItemViewModel> articles) {
		super.articles(articles);
		return this;
	}

	/**
	 * movies
	 */
	@Override
	public PersonDataSheetViewModel_ movies(List<MovieSectionItemViewModel> movies) {
		super.movies(movies);
		return this;
	}

	/**
	 * directings
	 */
	@Override
	public PersonDataSheetViewModel_ directings(List<DirectingSectionItemViewModel> directings) {
		super.directings(directings);
		return this;
	}

	/**
	 * comments
	 */
	@Override
	public PersonDataSheetViewModel_ comments(List<ItemViewModel> comments) {
		super.comments(comments);
		return this;
	}

	/**
	 * uid
	 */
	@Override
	public PersonDataSheetViewModel_ uid(String uid) {
		super.uid(uid);
		return this;
	}

	/**
	 * title
	 */
	@Override
	public PersonDataSheetViewModel_ title(String title) {
		super.title(title);
		return this;
	}

	/**
	 * layoutRes
	 */
	@Override
	public PersonDataSheetViewModel_ layoutRes(int layoutRes) {
		super.layoutRes(layoutRes);
		return this;
	}

	/**
	 * callbacks
	 */
	@Override
	public PersonDataSheetViewModel_ callbacks(EpoxyControllerCallbacks callbacks) {
		super.callbacks(callbacks);
		return this;
	}

	/**
	 * detailLayout
	 */
	@Override
	public PersonDataSheetViewModel_ detailLayout(int detailLayout) {
		super.detailLayout(detailLayout);
		return this;
	}

	@Override
	public PersonDataSheetViewModel_ id(long id) {
		super.id(id);
		return this;
	}

	@Override
	public PersonDataSheetViewModel_ id(long id, long id2) {
		super.id(id, id2);
		return this;
	}

	@Override
	public PersonDataSheetViewModel_ id(CharSequence id) {
		super.id(id);
		return this;
	}

	@Override
	public PersonDataSheetViewModel_ id(CharSequence id, long id2) {
		super.id(id, id2);
		return this;
	}

	@Override
	public PersonDataSheetViewModel_ layout(int layoutRes) {
		super.layout(layoutRes);
		return this;
	}

	@Override
	public PersonDataSheetViewModel_ show() {
		super.show();
		return this;
	}

	@Override
	public PersonDataSheetViewModel_ show(boolean show) {
		super.show(show);
		return this;
	}

	@Override
	public PersonDataSheetViewModel_ hide() {
		super.hide();
		return this;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		// instanceof lets a subclass instance pass this check; super.equals then compares the
		// parent's state before this class compares its own.
		if (!(o instanceof PersonDataSheetViewModel_)) {
			return false;
		}
		if (!super.equals(o))
			return false;

		PersonDataSheetViewModel_ that = (PersonDataSheetViewModel_) o;

		// Presence only: two models each holding a different non-null bound listener are still
		// equal here, while a model with a listener and one without are not.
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
		// Null-safe comparison: two null names are equal, a null and a non-null name are not; the
		// other string fields use the same rule.
		if (name != null ? !name.equals(that.name) : that.name != null) {
			return false;
		}
		if (birthDate != null ? !birthDate.equals(that.birthDate)
				: that.birthDate != null) {
			return false;
		}
		if (birthLocation != null ? !birthLocation.equals(that.birthLocation)
				: that.birthLocation != null) {
			return false;
		}
		if (biography != null ? !biography.equals(that.biography)
				: that.biography != null) {
			return false;
		}
		if (coverUrl != null ? !coverUrl.equals(that.coverUrl)
				: that.coverUrl != null) {
			return false;
		}
		if (imbdId != that.imbdId) {
			return false;
		}
		// Float.compare treats NaN as equal to NaN and tells 0.0f apart from -0.0f, unlike ==.
		if (Float.compare(that.averageVote, averageVote) != 0) {
			return false;
		}
		if (voteCount != that.voteCount) {
			return false;
		}

		return true;
	}

	@Override
	public int hashCode() {
		// Each step multiplies by 31 and adds the next field, so order matters; for example a
		// parent hash of 1 with only the bound listener set gives 31 * 1 + 1 = 32 after the first
		// step.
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
		result = 31 * result + (name != null ? name.hashCode() : 0);
		result = 31 * result + (birthDate != null ? birthDate.hashCode() : 0);
		result = 31 * result
				+ (birthLocation != null ? birthLocation.hashCode() : 0);
		result = 31 * result + (biography != null ? biography.hashCode() : 0);
		result = 31 * result + (coverUrl != null ? coverUrl.hashCode() : 0);
		result = 31 * result + imbdId;
		// In Java -0.0f != +0.0f is false, so both zeros hash to 0, while equals still tells them
		// apart through Float.compare.
		result = 31 * result
				+ (averageVote != +0.0f ? Float.floatToIntBits(averageVote) : 0);
		result = 31 * result + voteCount;
		return result;
	}

	@Override
	public String toString() {
		// Lists only the fields this class writes, leaves out the listeners, then appends the
		// parent's own string.
		return "PersonDataSheetViewModel_{"
				+ "name="
				+ name
				+ ", birthDate="
				+ birthDate
				+ ", birthLocation="
				+ birthLocation
				+ ", biography="
				+ biography
				+ ", coverUrl="
				+ coverUrl
				+ ", imbdId="
				+ imbdId
				+ ", averageVote="
				+ averageVote
				+ ", voteCount="
				+ voteCount
				+ "}"
				+ super.toString();
	}
}
