/*
 * Generated Epoxy model for the theater event row. Every own-field setter calls onMutation before
 * writing, which lets the validation in handlePreBind and handlePostBind detect a model altered
 * after it was added to a controller or during binding. handlePostBind notifies the bound
 * listener, and unbind notifies the unbound listener after the superclass cleanup. equals and
 * hashCode drive Epoxy's diffing by comparing the data fields and only whether each listener is
 * present. The remaining setters forward to the superclass and narrow the return type so chains
 * stay typed.
 */
package com.mirovel.tv.details.programs;

import com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.mirovel.tv.appframework.helpers.epoxy.EpoxyControllerCallbacks;

import java.util.List;

import org.joda.time.DateTime;

/**
 * Implementing GeneratedModel with DataBindingHolder is what makes Epoxy call the handlePreBind
 * and handlePostBind hooks around each data-binding bind.
 */
public class TheaterEventItemViewModel_ extends TheaterEventItemViewModel
    implements GeneratedModel<DataBindingHolder> {
  /**
   * Listeners are compared by presence alone in equals and hashCode, so replacing one listener
   * instance with another does not by itself make two models unequal.
   */
  private OnModelBoundListener<TheaterEventItemViewModel_, DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<TheaterEventItemViewModel_, DataBindingHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<TheaterEventItemViewModel_, DataBindingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<TheaterEventItemViewModel_, DataBindingHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Register this model in the controller so it gets added to the adapter.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after the model is registered through super.addTo; Epoxy uses it to track the model for
    // its debug change checks.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, DataBindingHolder dataBindingHolder,
      int position) {
    // Fails through Epoxy's validation if a setter changed the model after it was added but before
    // binding, reporting the adapter position.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(DataBindingHolder dataBindingHolder, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, dataBindingHolder, position);
    }
    // Checked after the listener runs, so a listener that mutates this model inside the bound
    // callback also trips the check.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(DataBindingHolder dataBindingHolder) {
    // Superclass unbind runs first, so the unbound listener sees the holder after the base class
    // has done its own unbinding.
    super.unbind(dataBindingHolder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, dataBindingHolder);
    }
  }

  /**
   * The unique identifier
   */
  @Override
  public TheaterEventItemViewModel_ uid(String uid) {
    // onMutation comes before the write so Epoxy can reject changes to a model already added to a
    // controller.
    onMutation();
    this.uid = uid;
    // Also passes the value to the superclass setter this method overrides; title below does the
    // same.
    super.uid(uid);
    return this;
  }

  @Override
  public String uid() {
    return uid;
  }

  public TheaterEventItemViewModel_ detailId(String detailId) {
    onMutation();
    this.detailId = detailId;
    return this;
  }

  public String detailId() {
    return detailId;
  }

  public TheaterEventItemViewModel_ placeId(String placeId) {
    onMutation();
    this.placeId = placeId;
    return this;
  }

  public String placeId() {
    return placeId;
  }

  public TheaterEventItemViewModel_ placeName(String placeName) {
    onMutation();
    this.placeName = placeName;
    return this;
  }

  public String placeName() {
    return placeName;
  }

  @Override
  public TheaterEventItemViewModel_ title(String title) {
    onMutation();
    this.title = title;
    super.title(title);
    return this;
  }

  @Override
  public String title() {
    return title;
  }

  public TheaterEventItemViewModel_ info(String info) {
    onMutation();
    this.info = info;
    return this;
  }

  public TheaterEventItemViewModel_ highlight(String highlight) {
    onMutation();
    this.highlight = highlight;
    return this;
  }

  public TheaterEventItemViewModel_ organization(String organization) {
    onMutation();
    this.organization = organization;
    return this;
  }

  /**
   * Does not recompute startText; callers such as fromJson set both so the HH:mm text matches this
   * instant.
   */
  public TheaterEventItemViewModel_ start(DateTime start) {
    onMutation();
    this.start = start;
    return this;
  }

  public DateTime start() {
    return start;
  }

  public TheaterEventItemViewModel_ startText(String startText) {
    onMutation();
    this.startText = startText;
    return this;
  }

  public TheaterEventItemViewModel_ goaZone(String goaZone) {
    onMutation();
    this.goaZone = goaZone;
    return this;
  }

  /**
   * Unlike the field setters above, this one calls no onMutation itself and only forwards to the
   * superclass, returning the generated type.
   */
  @Override
  public TheaterEventItemViewModel_ eventItems(List<EventDateViewModel> eventItems) {
    super.eventItems(eventItems);
    return this;
  }

  @Override
  public TheaterEventItemViewModel_ layoutRes(int layoutRes) {
    super.layoutRes(layoutRes);
    return this;
  }

  @Override
  public TheaterEventItemViewModel_ callbacks(EpoxyControllerCallbacks callbacks) {
    super.callbacks(callbacks);
    return this;
  }

  @Override
  public TheaterEventItemViewModel_ detailLayout(int detailLayout) {
    super.detailLayout(detailLayout);
    return this;
  }

  @Override
  public TheaterEventItemViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public TheaterEventItemViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  /**
   * fromJson's id(String) call resolves to this CharSequence overload, which forwards unchanged
   * and only narrows the return type.
   */
  @Override
  public TheaterEventItemViewModel_ id(CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public TheaterEventItemViewModel_ id(CharSequence id, long id2) {
    super.id(id, id2);
    return this;
  }

  @Override
  public TheaterEventItemViewModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public TheaterEventItemViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public TheaterEventItemViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public TheaterEventItemViewModel_ hide() {
    super.hide();
    return this;
  }

  /**
   * Two models are equal only if both are this generated type, the superclass agrees, and every
   * compared field matches, with null equal to null.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof TheaterEventItemViewModel_)) return false;
    if (!super.equals(o)) return false;

    TheaterEventItemViewModel_ that = (TheaterEventItemViewModel_) o;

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
    // pos and eventItems are not compared, so two models differing only in those still count as
    // equal and Epoxy's diff sees no change.
    if (uid != null ? !uid.equals(that.uid) : that.uid != null) {
      return false;
    }
    if (detailId != null ? !detailId.equals(that.detailId) : that.detailId != null) {
      return false;
    }
    if (placeId != null ? !placeId.equals(that.placeId) : that.placeId != null) {
      return false;
    }
    if (placeName != null ? !placeName.equals(that.placeName) : that.placeName != null) {
      return false;
    }
    if (title != null ? !title.equals(that.title) : that.title != null) {
      return false;
    }
    if (info != null ? !info.equals(that.info) : that.info != null) {
      return false;
    }
    if (highlight != null ? !highlight.equals(that.highlight) : that.highlight != null) {
      return false;
    }
    if (organization != null ? !organization.equals(that.organization) : that.organization != null) {
      return false;
    }
    if (start != null ? !start.equals(that.start) : that.start != null) {
      return false;
    }
    if (startText != null ? !startText.equals(that.startText) : that.startText != null) {
      return false;
    }
    if (goaZone != null ? !goaZone.equals(that.goaZone) : that.goaZone != null) {
      return false;
    }
    // viewStateBundle comes from the superclass and is compared here alongside the data fields.
    if (viewStateBundle != null ? !viewStateBundle.equals(that.viewStateBundle) : that.viewStateBundle != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mixes in the same own fields as equals in the same order, each step multiplying by 31; a
    // field added to one method must be added to the other to keep equal models hashing alike.
    int result = super.hashCode();
    // A listener contributes 1 when set and 0 when absent, matching the presence-only test in
    // equals.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (uid != null ? uid.hashCode() : 0);
    result = 31 * result + (detailId != null ? detailId.hashCode() : 0);
    result = 31 * result + (placeId != null ? placeId.hashCode() : 0);
    result = 31 * result + (placeName != null ? placeName.hashCode() : 0);
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + (info != null ? info.hashCode() : 0);
    result = 31 * result + (highlight != null ? highlight.hashCode() : 0);
    result = 31 * result + (organization != null ? organization.hashCode() : 0);
    result = 31 * result + (start != null ? start.hashCode() : 0);
    result = 31 * result + (startText != null ? startText.hashCode() : 0);
    result = 31 * result + (goaZone != null ? goaZone.hashCode() : 0);
    result = 31 * result + (viewStateBundle != null ? viewStateBundle.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Unlike equals, this text includes pos, and it ends with the superclass's own multi-line
    // string.
    return "TheaterEventItemViewModel_{"
        + "uid=" + uid
        + ", detailId=" + detailId
        + ", placeId=" + placeId
        + ", placeName=" + placeName
        + ", title=" + title
        + ", info=" + info
        + ", highlight=" + highlight
        + ", organization=" + organization
        + ", start=" + start
        + ", startText=" + startText
        + ", pos=" + pos
        + ", goaZone=" + goaZone
        + ", viewStateBundle=" + viewStateBundle
        + "}"
        + super.toString();
  }
}
