/*
 * Describes one Epoxy list model for a directing data sheet, carrying text, length, cover, vote
 * and flag fields along with several nested item lists. Each scalar setter calls onMutation before
 * it writes, and returns this so calls can be chained. The other setters pass the value to the
 * superclass method and only narrow the return type. The bind hooks run the optional listeners and
 * check that the model was not changed after it was added to a controller. equals and hashCode
 * compare the scalar fields value by value, and compare each listener only by whether it is set.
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
import com.google.gson.JsonObject;
import com.mirovel.tv.appframework.helpers.epoxy.EpoxyControllerCallbacks;
import com.mirovel.tv.lists.ArticleItemViewModel;
import com.mirovel.tv.lists.ItemViewModel;

import java.util.List;

public class DirectingDataSheetViewModel_ extends DirectingDataSheetViewModel
    implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * Optional lifecycle callbacks, where null means none. equals and hashCode check only whether
   * each one is set, so two models holding different non-null listeners still compare equal.
   */
  private OnModelBoundListener<DirectingDataSheetViewModel_, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<DirectingDataSheetViewModel_, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<DirectingDataSheetViewModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<DirectingDataSheetViewModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  public DirectingDataSheetViewModel_() {
    super();
  }

  @Override
  public void addTo(EpoxyController controller) {
    // super.addTo registers the model, and addWithDebugValidation then records the add, so the
    // later validateStateHasNotChangedSinceAdded calls compare against the state at this point.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final DataBindingEpoxyModel.DataBindingHolder object,
      final int position) {
    // Fails with this message if a setter ran between addTo and binding. The position is passed so
    // the report can point at the row.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final DataBindingEpoxyModel.DataBindingHolder object,
                             final int position) {
    // The bound listener runs after the binding. The check that follows catches any model change
    // made during the bind, including one made by the listener itself.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder object) {
    // The superclass unbinds first, so the unbound listener only runs once the holder has been
    // released.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  public DirectingDataSheetViewModel_ description(String description) {
    // onMutation runs before the field changes, so a change to a model that is already added is
    // reported while the old value is still in place.
    onMutation();
    this.description = description;
    return this;
  }

  public DirectingDataSheetViewModel_ info(String info) {
    onMutation();
    this.info = info;
    return this;
  }

  public DirectingDataSheetViewModel_ length(int length) {
    onMutation();
    this.length = length;
    return this;
  }

  public DirectingDataSheetViewModel_ coverUrl(String coverUrl) {
    onMutation();
    this.coverUrl = coverUrl;
    return this;
  }

  public DirectingDataSheetViewModel_ averageVote(float averageVote) {
    onMutation();
    this.averageVote = averageVote;
    return this;
  }

  public DirectingDataSheetViewModel_ voteCount(int voteCount) {
    onMutation();
    this.voteCount = voteCount;
    return this;
  }

  public DirectingDataSheetViewModel_ hasEvents(boolean hasEvents) {
    onMutation();
    this.hasEvents = hasEvents;
    return this;
  }

  public DirectingDataSheetViewModel_ modelReady(boolean modelReady) {
    onMutation();
    this.modelReady = modelReady;
    return this;
  }

  /**
   * Like the setters below it, this override only narrows the return type for chaining. Any
   * mutation check for these values must happen in the superclass method, because none is done
   * here.
   */
  @Override
  public DirectingDataSheetViewModel_ stagings(List<TheaterStagingViewModel> stagings) {
    super.stagings(stagings);
    return this;
  }

  @Override
  public DirectingDataSheetViewModel_ webUrls(List<WebUrlItemViewModel> webUrls) {
    super.webUrls(webUrls);
    return this;
  }

  @Override
  public DirectingDataSheetViewModel_ articles(List<ArticleItemViewModel> articles) {
    super.articles(articles);
    return this;
  }

  @Override
  public DirectingDataSheetViewModel_ credits(List<CreditItemViewModel> credits) {
    super.credits(credits);
    return this;
  }

  @Override
  public DirectingDataSheetViewModel_ comments(List<ItemViewModel> comments) {
    super.comments(comments);
    return this;
  }

  @Override
  public DirectingDataSheetViewModel_ rawObject(JsonObject rawObject) {
    super.rawObject(rawObject);
    return this;
  }

  @Override
  public DirectingDataSheetViewModel_ uid(String uid) {
    super.uid(uid);
    return this;
  }

  @Override
  public DirectingDataSheetViewModel_ title(String title) {
    super.title(title);
    return this;
  }

  @Override
  public DirectingDataSheetViewModel_ layoutRes(int layoutRes) {
    super.layoutRes(layoutRes);
    return this;
  }

  @Override
  public DirectingDataSheetViewModel_ callbacks(EpoxyControllerCallbacks callbacks) {
    super.callbacks(callbacks);
    return this;
  }

  @Override
  public DirectingDataSheetViewModel_ detailLayout(int detailLayout) {
    super.detailLayout(detailLayout);
    return this;
  }

  /**
   * The id overloads all forward to the superclass, and each only keeps the chain typed as this
   * class.
   */
  @Override
  public DirectingDataSheetViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public DirectingDataSheetViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public DirectingDataSheetViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public DirectingDataSheetViewModel_ id(CharSequence key1, long id2) {
    super.id(key1, id2);
    return this;
  }

  @Override
  public DirectingDataSheetViewModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public DirectingDataSheetViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public DirectingDataSheetViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public DirectingDataSheetViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof DirectingDataSheetViewModel_)) return false;
    // super.equals runs first. The list fields (stagings, webUrls, articles, credits, comments)
    // and rawObject are not compared in this method, so they affect equality only through the
    // superclass.
    if (!super.equals(o)) return false;
    DirectingDataSheetViewModel_ that = (DirectingDataSheetViewModel_) o;
    // Only whether each listener is present is compared, matching the 1 or 0 that hashCode adds
    // for it.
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
    if (this.description != null ? !this.description.equals(that.description) : that.description != null) {
      return false;
    }
    if (this.info != null ? !this.info.equals(that.info) : that.info != null) {
      return false;
    }
    if (this.length != that.length) {
      return false;
    }
    if (this.coverUrl != null ? !this.coverUrl.equals(that.coverUrl) : that.coverUrl != null) {
      return false;
    }
    // Float.compare is used instead of ==. It treats 0.0f and -0.0f as different, and treats NaN
    // as equal to NaN, so two models whose averageVote is NaN still compare equal.
    if (Float.compare(that.averageVote, this.averageVote) != 0) {
      return false;
    }
    if (this.voteCount != that.voteCount) {
      return false;
    }
    if (this.hasEvents != that.hasEvents) {
      return false;
    }
    if (this.modelReady != that.modelReady) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Every field that equals compares adds to the hash in the same order, each step multiplying
    // the running result by 31.
    int result = super.hashCode();
    // Adds 1 when a listener is set and 0 otherwise, so the listener's identity never changes the
    // hash.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (description != null ? description.hashCode() : 0);
    result = 31 * result + (info != null ? info.hashCode() : 0);
    result = 31 * result + length;
    result = 31 * result + (coverUrl != null ? coverUrl.hashCode() : 0);
    // -0.0f != +0.0f is false, so both zeros add 0 to the hash. equals still treats them as
    // different, which is allowed because unequal objects may share a hash. NaN adds the canonical
    // bits from floatToIntBits.
    result = 31 * result + (averageVote != +0.0f ? Float.floatToIntBits(averageVote) : 0);
    result = 31 * result + voteCount;
    result = 31 * result + (hasEvents ? 1 : 0);
    result = 31 * result + (modelReady ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists the scalar fields, then appends the superclass text after the closing brace.
    return "DirectingDataSheetViewModel_{" +
        "description=" + description +
        ", info=" + info +
        ", length=" + length +
        ", coverUrl=" + coverUrl +
        ", averageVote=" + averageVote +
        ", voteCount=" + voteCount +
        ", hasEvents=" + hasEvents +
        ", modelReady=" + modelReady +
        "}" + super.toString();
  }
}
