package com.mirovel.tv.details.datasheet;

import com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.mirovel.tv.appframework.helpers.epoxy.EpoxyControllerCallbacks;
import com.mirovel.tv.details.programs.EventDateViewModel;

import java.util.List;

/**
 * Generated-style model for a movie's screening at one place. Setters call onMutation first, and
 * the model is checked not to change between being added to a controller and being bound.
 */
public class MovieScreeningViewModel_ extends MovieScreeningViewModel implements GeneratedModel<DataBindingHolder>{
  private OnModelBoundListener<MovieScreeningViewModel_, DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<MovieScreeningViewModel_, DataBindingHolder> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<MovieScreeningViewModel_, DataBindingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<MovieScreeningViewModel_, DataBindingHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  public MovieScreeningViewModel_() {
    super();
  }

  /**
   * Adds the model to the controller, then records its current state so later changes can be
   * detected.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * Throws if the model's state differs from what addTo recorded, which catches changes made after
   * adding.
   */
  @Override
  public void handlePreBind(final EpoxyViewHolder viewHolder,
      final DataBindingHolder dataBindingHolder, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

  /**
   * The bound listener runs before the second check, so a listener that changes the model will
   * trip it.
   */
  @Override
  public void handlePostBind(final DataBindingHolder dataBindingHolder,
      final int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, dataBindingHolder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Base unbind runs first, then the listener sees the model already unbound.
   */
  @Override
  public void unbind(DataBindingHolder dataBindingHolder) {
    super.unbind(dataBindingHolder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, dataBindingHolder);
    }
  }

  /**
   * onMutation runs before each write so Epoxy can reject changes to a model already added to a
   * controller. The base's uid setter is also called after the local field is set.
   */
  @Override
  public MovieScreeningViewModel_ uid(String uid) {
    onMutation();
    this.uid = uid;
    super.uid(uid);
    return this;
  }

  @Override
  public String uid() {
    return this.uid;
  }

  public MovieScreeningViewModel_ placeId(String placeId) {
    onMutation();
    this.placeId = placeId;
    return this;
  }

  public MovieScreeningViewModel_ placeName(String placeName) {
    onMutation();
    this.placeName = placeName;
    return this;
  }

  public MovieScreeningViewModel_ movieId(String movieId) {
    onMutation();
    this.movieId = movieId;
    return this;
  }

  public MovieScreeningViewModel_ movieTitle(String movieTitle) {
    onMutation();
    this.movieTitle = movieTitle;
    return this;
  }

  public MovieScreeningViewModel_ goaZone(String goaZone) {
    onMutation();
    this.goaZone = goaZone;
    return this;
  }

  /**
   * Passes straight to the base setter, which keeps the caller's list by reference.
   */
  @Override
  public MovieScreeningViewModel_ eventItems(List<EventDateViewModel> eventItems) {
    super.eventItems(eventItems);
    return this;
  }

  @Override
  public MovieScreeningViewModel_ title(String title) {
    super.title(title);
    return this;
  }

  @Override
  public MovieScreeningViewModel_ layoutRes(int layoutRes) {
    super.layoutRes(layoutRes);
    return this;
  }

  @Override
  public MovieScreeningViewModel_ callbacks(EpoxyControllerCallbacks callbacks) {
    super.callbacks(callbacks);
    return this;
  }

  @Override
  public MovieScreeningViewModel_ detailLayout(int detailLayout) {
    super.detailLayout(detailLayout);
    return this;
  }

  @Override
  public MovieScreeningViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public MovieScreeningViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public MovieScreeningViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public MovieScreeningViewModel_ id(CharSequence key, long id2) {
    super.id(key, id2);
    return this;
  }

  @Override
  public MovieScreeningViewModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public MovieScreeningViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public MovieScreeningViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public MovieScreeningViewModel_ hide() {
    super.hide();
    return this;
  }

  /**
   * Listeners are compared only by whether they are set, not by identity. Two models with
   * different listeners therefore stay equal, so swapping a listener does not by itself count as a
   * change.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof MovieScreeningViewModel_)) return false;
    if (!super.equals(o)) return false;

    MovieScreeningViewModel_ that = (MovieScreeningViewModel_) o;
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
    if (uid != null ? !uid.equals(that.uid) : that.uid != null) {
      return false;
    }
    if (placeId != null ? !placeId.equals(that.placeId) : that.placeId != null) {
      return false;
    }
    if (placeName != null ? !placeName.equals(that.placeName) : that.placeName != null) {
      return false;
    }
    if (movieId != null ? !movieId.equals(that.movieId) : that.movieId != null) {
      return false;
    }
    if (movieTitle != null ? !movieTitle.equals(that.movieTitle) : that.movieTitle != null) {
      return false;
    }
    if (goaZone != null ? !goaZone.equals(that.goaZone) : that.goaZone != null) {
      return false;
    }
    if (viewStateBundle != null ? !viewStateBundle.equals(that.viewStateBundle) : that.viewStateBundle != null) {
      return false;
    }
    return true;
  }

  /**
   * Uses the same fields and listener presence flags as equals, so equal models always hash alike.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (uid != null ? uid.hashCode() : 0);
    result = 31 * result + (placeId != null ? placeId.hashCode() : 0);
    result = 31 * result + (placeName != null ? placeName.hashCode() : 0);
    result = 31 * result + (movieId != null ? movieId.hashCode() : 0);
    result = 31 * result + (movieTitle != null ? movieTitle.hashCode() : 0);
    result = 31 * result + (goaZone != null ? goaZone.hashCode() : 0);
    result = 31 * result + (viewStateBundle != null ? viewStateBundle.hashCode() : 0);
    return result;
  }

  /**
   * The base model's string (id, layout and so on) follows these fields.
   */
  @Override
  public String toString() {
    return "MovieScreeningViewModel_{"
        + "uid=" + uid
        + ", placeId=" + placeId
        + ", placeName=" + placeName
        + ", movieId=" + movieId
        + ", movieTitle=" + movieTitle
        + ", goaZone=" + goaZone
        + ", viewStateBundle=" + viewStateBundle
        + "}" + super.toString();
  }
}
