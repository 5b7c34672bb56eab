/*
 * Chainable Epoxy model built on VotingViewModel. The rating-field setters call onMutation and
 * then store the value, and addTo records the model's state so handlePreBind and handlePostBind
 * can report a change made before or during binding. Inherited setters are overridden only so they
 * return VotingViewModel_. equals and hashCode cover entityId, averageVote, voteCount and
 * votingEnabled, plus whether each listener is set. clone in VotingViewModel produces instances of
 * this class.
 */
package com.mirovel.tv.details.datasheet;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ixrenex.widgets.materialratingbar.MaterialRatingBar;
import com.mirovel.tv.appframework.helpers.epoxy.EpoxyControllerCallbacks;

public class VotingViewModel_ extends VotingViewModel
    implements GeneratedModel<DataBindingHolder> {
  /**
   * Listeners run around binding and visibility changes, compared only by presence in equals and
   * hashCode.
   */
  private OnModelBoundListener<VotingViewModel_, DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<VotingViewModel_, DataBindingHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<VotingViewModel_, DataBindingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<VotingViewModel_, DataBindingHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    // super.addTo must finish first so the model is in the controller when its state is recorded
    // for the bind checks.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final DataBindingHolder dataBindingHolder,
      final int position) {
    // Reports this message with the position if the model's state differs from what addTo
    // recorded.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final DataBindingHolder holder, final int position) {
    // The listener runs before the check, so a change it makes counts as a change during the bind
    // call.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(DataBindingHolder holder) {
    // The unbound listener is told only after the base unbinding is done.
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  /**
   * Each of these setters calls onMutation before writing, so a change after addTo is reported
   * before the old value is lost.
   */
  public VotingViewModel_ entityId(String entityId) {
    onMutation();
    this.entityId = entityId;
    return this;
  }

  public VotingViewModel_ averageVote(float averageVote) {
    onMutation();
    this.averageVote = averageVote;
    return this;
  }

  public VotingViewModel_ voteCount(int voteCount) {
    onMutation();
    this.voteCount = voteCount;
    return this;
  }

  public VotingViewModel_ votingEnabled(boolean votingEnabled) {
    onMutation();
    this.votingEnabled = votingEnabled;
    return this;
  }

  /**
   * Only whether this listener is set affects equals and hashCode, not which instance it is.
   */
  public VotingViewModel_ ratingChangeListener(MaterialRatingBar.OnRatingChangeListener ratingChangeListener) {
    onMutation();
    this.ratingChangeListener = ratingChangeListener;
    return this;
  }

  /**
   * Forwards to the superclass with no local onMutation call. Like the overrides below, it only
   * narrows the return type so calls chain.
   */
  @Override
  public VotingViewModel_ uid(String uid) {
    super.uid(uid);
    return this;
  }

  @Override
  public VotingViewModel_ title(String title) {
    super.title(title);
    return this;
  }

  @Override
  public VotingViewModel_ layoutRes(@LayoutRes int layoutRes) {
    super.layoutRes(layoutRes);
    return this;
  }

  @Override
  public VotingViewModel_ callbacks(@Nullable EpoxyControllerCallbacks callbacks) {
    super.callbacks(callbacks);
    return this;
  }

  @Override
  public VotingViewModel_ detailLayout(int detailLayout) {
    super.detailLayout(detailLayout);
    return this;
  }

  @Override
  public VotingViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public VotingViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public VotingViewModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public VotingViewModel_ id(@Nullable CharSequence key1, long id2) {
    super.id(key1, id2);
    return this;
  }

  @Override
  public VotingViewModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public VotingViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public VotingViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public VotingViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof VotingViewModel_)) return false;
    if (!super.equals(o)) return false;
    VotingViewModel_ that = (VotingViewModel_) o;
    // Two models with different non-null listeners still compare equal here, so replacing a
    // listener alone does not cause a rebind.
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
    if (entityId != null ? !entityId.equals(that.entityId) : that.entityId != null) {
      return false;
    }
    // Float.compare treats -0.0f and 0.0f as different and NaN as equal to itself, unlike ==.
    if (Float.compare(that.averageVote, averageVote) != 0) {
      return false;
    }
    if (voteCount != that.voteCount) {
      return false;
    }
    if (votingEnabled != that.votingEnabled) {
      return false;
    }
    // The rating listener is compared the same way as the lifecycle listeners, by presence only.
    if ((ratingChangeListener == null) != (that.ratingChangeListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (entityId != null ? entityId.hashCode() : 0);
    // -0.0f != +0.0f is false in Java, so both zeros add 0 here. equals still tells them apart,
    // which is allowed because unequal models may share a hash. Any other value, such as 3.5f,
    // adds its raw int bits.
    result = 31 * result + (averageVote != +0.0f ? Float.floatToIntBits(averageVote) : 0);
    // The count is added as is, and negative values and overflow simply wrap.
    result = 31 * result + voteCount;
    result = 31 * result + (votingEnabled ? 1 : 0);
    result = 31 * result + (ratingChangeListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints this class's fields, then appends the superclass string after the closing brace.
    return "VotingViewModel_{"
        + "entityId=" + entityId
        + ", averageVote=" + averageVote
        + ", voteCount=" + voteCount
        + ", votingEnabled=" + votingEnabled
        + ", ratingChangeListener=" + ratingChangeListener
        + "}"
        + super.toString();
  }
}
