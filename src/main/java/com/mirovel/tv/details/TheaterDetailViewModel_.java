/*
 * Wraps TheaterDetailViewModel with Epoxy's change checks: addTo records the model's state, and
 * handlePreBind and handlePostBind throw if that state has since changed. The bound and unbound
 * listeners are called from handlePostBind and unbind when they are set. uid and the contact
 * setters call onMutation before writing, while the other setters only delegate to the parent and
 * return this for chaining. equals, hashCode and toString add uid, the contact fields and listener
 * presence on top of the parent's own result.
 */
package com.mirovel.tv.details;

import android.content.Context;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.mirovel.tv.appframework.helpers.epoxy.EpoxyControllerCallbacks;
import com.mirovel.tv.details.programs.DailyTheaterProgram;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Generated-style model for TheaterDetailViewModel: chainable setters for the contact fields, which
 * call onMutation first, and equals/hashCode over them for Epoxy's diffing.
 */
public class TheaterDetailViewModel_ extends TheaterDetailViewModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>{

  /**
   * Adding also runs debug validation, so later setter calls on this model can be caught as
   * illegal changes.
   */
  @Override public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Called after super.addTo; the state it records is what the pre-bind and post-bind checks
    // compare against.
    addWithDebugValidation(controller);
  }

  /**
   * The bound listener is read in handlePostBind and the unbound one in unbind; the two visibility
   * listeners are read only by equals and hashCode here.
   */
  private OnModelBoundListener<TheaterDetailViewModel_, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<TheaterDetailViewModel_, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<TheaterDetailViewModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<TheaterDetailViewModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Fails if any setter ran between addTo and this bind.
   */
  @Override public void handlePreBind(EpoxyViewHolder holder,
      DataBindingEpoxyModel.DataBindingHolder dataBindingHolder, final int position) {
    // Runs before the holder is bound, so a change made after addTo throws before it reaches the
    // views.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }
  /**
   * The bound listener runs before the check, so a listener that mutates the model is also
   * reported.
   */
  @Override public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder dataBindingHolder, int position) {

    // With no bound listener the call is skipped, but the state check below still runs.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, dataBindingHolder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder dataBindingHolder) {
    // The parent unbind runs before the listener, so the listener sees the holder already unbound.
    super.unbind(dataBindingHolder);

    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, dataBindingHolder);
    }
  }

  /**
   * onMutation runs before the field changes, so a model that may no longer change is rejected
   * before it is modified. The value is also forwarded to the parent setter.
   */
  @Override
  public TheaterDetailViewModel_ uid(String uid) {
    onMutation();
    this.uid= uid;
    super.uid(uid);
    return this;
  }

  @Override
  public String uid() {
    // Reads the field written by uid(String), which is the same field equals and hashCode use.
    return uid;
  }

  /**
   * Like uid, this setter and the address, phone, web and imageUrl setters call onMutation before
   * writing, but they set only this class's field and call no parent setter.
   */
  public TheaterDetailViewModel_ name(String name) {
    onMutation();
    this.name= name;
    return this;
  }

  public TheaterDetailViewModel_ address(String address) {
    onMutation();
    this.address= address;
    return this;
  }

  public TheaterDetailViewModel_ phone(String phone) {
    onMutation();
    this.phone= phone;
    return this;
  }

  public TheaterDetailViewModel_ web(String web) {
    onMutation();
    this.web= web;
    return this;
  }

  public TheaterDetailViewModel_ imageUrl(String imageUrl) {
    onMutation();
    this.imageUrl= imageUrl;
    return this;
  }

  /**
   * with, programItems and title skip onMutation here, so they can change after the model is added
   * without failing validation.
   */
  @Override
  public TheaterDetailViewModel_ with(Picasso picasso, Context context) {
    super.with(picasso, context);
    return this;
  }

  @Override
  public TheaterDetailViewModel_ programItems(List<DailyTheaterProgram> programItems) {
    // Passed on as given; this class leaves the list out of equals, hashCode and toString.
    super.programItems(programItems);
    return this;
  }
  @Override
  public TheaterDetailViewModel_ title(String title) {
    super.title(title);
    return this;
  }

  /**
   * This and the remaining overrides below only delegate, returning this class's type so a chain
   * can still reach the subclass setters.
   */
  @Override
  public TheaterDetailViewModel_ layoutRes(int layoutRes) {
    super.layoutRes(layoutRes);
    return this;
  }

  @Override
  public TheaterDetailViewModel_ callbacks(EpoxyControllerCallbacks callbacks) {
    super.callbacks(callbacks);
    return this;
  }

  @Override
  public TheaterDetailViewModel_ detailLayout(int detailLayout) {
    super.detailLayout(detailLayout);
    return this;
  }

  @Override
  public TheaterDetailViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public TheaterDetailViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public TheaterDetailViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public TheaterDetailViewModel_ id(CharSequence key1, long id) {
    super.id(key1, id);
    return this;
  }

  @Override
  public TheaterDetailViewModel_ layout(int layoutResId) {
    super.layout(layoutResId);
    return this;
  }

  @Override
  public TheaterDetailViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public TheaterDetailViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public TheaterDetailViewModel_ hide() {
    super.hide();
    return this;
  }

  /**
   * Listeners count only by presence, not identity. programItems is not compared in this class, so
   * two models differing only in programs compare equal unless super.equals separates them.
   */
  @Override public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof TheaterDetailViewModel_)) return false;
    // The parent's equality is checked first, so any difference in parent state ends the
    // comparison before these fields are read.
    if (!super.equals(o)) return false;

    TheaterDetailViewModel_ that = (TheaterDetailViewModel_) o;
    // A model with a bound listener never equals one without, even if every field matches.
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
    // Null-safe comparison: two nulls match, and null never matches a string. Example: uid null on
    // both sides passes, while uid "a" against null returns false.
    if (uid != null ? !uid.equals(that.uid) : that.uid != null) return false;
    if (name != null ? !name.equals(that.name) : that.name != null) return false;
    if (address != null ? !address.equals(that.address) : that.address != null) return false;
    if (phone != null ? !phone.equals(that.phone) : that.phone != null) return false;
    if (web != null ? !web.equals(that.web) : that.web != null) return false;
    if (imageUrl != null ? !imageUrl.equals(that.imageUrl) : that.imageUrl != null) return false;
    // Every compared value matched, including the parent's.
    return true;
  }

  /**
   * Must use the same fields as equals, so that equal models hash alike.
   */
  @Override public int hashCode() {
    // Folds each value in as result = 31 * result + h, where h is 1 or 0 for listener presence and
    // 0 for a null string. Example: from a parent hash r, a set bound listener gives 31r + 1.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (uid != null ? uid.hashCode() : 0);
    result = 31 * result + (name != null ? name.hashCode() : 0);
    result = 31 * result + (address != null ? address.hashCode() : 0);
    result = 31 * result + (phone != null ? phone.hashCode() : 0);
    result = 31 * result + (web != null ? web.hashCode() : 0);
    result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // uid and the contact fields come first, then the parent's string; listeners and program items
    // are not listed by this class.
    return "TheaterDetailViewModel_{" +
        "uid=" + uid +
        ", name=" + name +
        ", address=" + address +
        ", phone=" + phone +
        ", web=" + web +
        ", imageUrl=" + imageUrl +
        "}" + super.toString();
  }
}
