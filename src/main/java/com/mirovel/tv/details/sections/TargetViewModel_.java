/*
 * Adds Epoxy change tracking and lifecycle hooks on top of TargetViewModel, and is the concrete
 * type its creation methods build. Each value setter calls onMutation before writing and returns
 * this, so models are configured by chaining and Epoxy can flag changes made after a model was
 * added to a controller. Binding is bracketed by handlePreBind and handlePostBind, which recheck
 * that state and notify an optional bound listener, while unbind notifies an optional unbound
 * listener. equals and hashCode cover every value field plus which listeners are set, which Epoxy
 * compares when diffing models.
 */
package com.mirovel.tv.details.sections;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.mirovel.tv.appframework.helpers.epoxy.EpoxyControllerCallbacks;

public class TargetViewModel_ extends TargetViewModel
        implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
    /**
     * Optional lifecycle listeners; equals and hashCode look only at whether each one is set, not
     * at which listener it is.
     */
    private OnModelBoundListener<TargetViewModel_, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<TargetViewModel_, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<TargetViewModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<TargetViewModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

    public TargetViewModel_() {
    }

    /**
     * After the normal add, addWithDebugValidation records the model's state so the bind checks
     * below can detect setters called after adding.
     */
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        this.addWithDebugValidation(controller);
    }

    public void handlePreBind(EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder object, int position) {
        // Validation fails here if the model changed between addTo and this bind; the adapter
        // position is passed in for the error.
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        if (this.onModelBoundListener_epoxyGeneratedModel != null) {
            this.onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
        }

        // Runs after the bound listener, so a listener that changes the model is reported as a
        // change during the bind call.
        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
        // The superclass unbind finishes before the unbound listener, when set, is told.
        super.unbind(holder);
        if (this.onModelUnboundListener_epoxyGeneratedModel != null) {
            this.onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
        }

    }

    /**
     * Every value setter follows one pattern: onMutation runs before the field is written, so
     * Epoxy can object to changing a model that is already added, and returning this allows
     * chained configuration.
     */
    public TargetViewModel_ url(String url) {
        this.onMutation();
        this.url = url;
        return this;
    }

    public TargetViewModel_ description(String description) {
        this.onMutation();
        this.description = description;
        return this;
    }

    public TargetViewModel_ imageUrl(String imageUrl) {
        this.onMutation();
        this.imageUrl = imageUrl;
        return this;
    }

    public TargetViewModel_ dataSheetType(String dataSheetType) {
        this.onMutation();
        this.dataSheetType = dataSheetType;
        return this;
    }

    public TargetViewModel_ subType(String subType) {
        this.onMutation();
        this.subType = subType;
        return this;
    }

    public TargetViewModel_ layoutRes(int layoutRes) {
        this.onMutation();
        this.layoutRes = layoutRes;
        // The value is also forwarded to the superclass's layoutRes setter after the field here is
        // set.
        super.layoutRes(layoutRes);
        return this;
    }

    /**
     * Returns the same field that getDefaultLayout reads for inflation.
     */
    public int layoutRes() {
        return this.layoutRes;
    }

    public TargetViewModel_ goaZone(String goaZone) {
        this.onMutation();
        this.goaZone = goaZone;
        return this;
    }

    /**
     * These setters call no onMutation here; they forward to the superclass setter and return this
     * typed as TargetViewModel_ so chains keep the subclass type.
     */
    public TargetViewModel_ uid(String uid) {
        super.uid(uid);
        return this;
    }

    public TargetViewModel_ title(String title) {
        super.title(title);
        return this;
    }

    public TargetViewModel_ callbacks(EpoxyControllerCallbacks callbacks) {
        super.callbacks(callbacks);
        return this;
    }

    public TargetViewModel_ detailLayout(int detailLayout) {
        super.detailLayout(detailLayout);
        return this;
    }

    /**
     * The id overloads forward to the Epoxy id variants; the creation methods pass their String
     * ids to the CharSequence overload.
     */
    public TargetViewModel_ id(long id) {
        super.id(id);
        return this;
    }

    public TargetViewModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    public TargetViewModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    public TargetViewModel_ id(CharSequence key1, long id2) {
        super.id(key1, id2);
        return this;
    }

    public TargetViewModel_ layout(int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    /**
     * show and hide forward visibility to the superclass and return this for chaining.
     */
    public TargetViewModel_ show() {
        super.show();
        return this;
    }

    public TargetViewModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    public TargetViewModel_ hide() {
        super.hide();
        return this;
    }

    /**
     * Requires the other object to be a TargetViewModel_ that also passes super.equals before any
     * field here is compared.
     */
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof TargetViewModel_)) {
            return false;
        } else if (!super.equals(o)) {
            return false;
        } else {
            TargetViewModel_ that = (TargetViewModel_) o;
            if ((this.onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
                return false;
            } else if ((this.onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
                return false;
            } else if ((this.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
                return false;
            } else if ((this.onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
                return false;
            } else if (this.url != null) {
                if (!this.url.equals(that.url)) {
                    return false;
                }
            } else if (that.url != null) {
                return false;
            }

            if (this.description != null) {
                if (!this.description.equals(that.description)) {
                    return false;
                }
            } else if (that.description != null) {
                return false;
            }

            if (this.imageUrl != null) {
                if (!this.imageUrl.equals(that.imageUrl)) {
                    return false;
                }
            } else if (that.imageUrl != null) {
                return false;
            }

            if (this.dataSheetType != null) {
                if (!this.dataSheetType.equals(that.dataSheetType)) {
                    return false;
                }
            } else if (that.dataSheetType != null) {
                return false;
            }

            if (this.subType != null) {
                if (!this.subType.equals(that.subType)) {
                    return false;
                }
            } else if (that.subType != null) {
                return false;
            }

            // layoutRes is compared as a plain int, then goaZone by the same null-or-value rule as
            // the strings above.
            if (this.layoutRes != that.layoutRes) {
                return false;
            } else if (this.goaZone != null) {
                if (!this.goaZone.equals(that.goaZone)) {
                    return false;
                }
            } else if (that.goaZone != null) {
                return false;
            }

            // viewStateBundle takes part in equality by its own equals.
            if (this.viewStateBundle != null) {
                if (!this.viewStateBundle.equals(that.viewStateBundle)) {
                    return false;
                }
            } else if (that.viewStateBundle != null) {
                return false;
            }

            return true;
        }
    }

    public int hashCode() {
        // Starts from the superclass hash and folds in the same fields equals compares, each step
        // taking result times 31 plus the field's hash (0 for null, and 1 or 0 for listener
        // presence); the int arithmetic wraps on overflow, and equal models get equal hashes.
        int result1 = super.hashCode();
        result1 = 31 * result1 + (this.onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result1 = 31 * result1 + (this.onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result1 = 31 * result1 + (this.onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result1 = 31 * result1 + (this.onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result1 = 31 * result1 + (this.url != null ? this.url.hashCode() : 0);
        result1 = 31 * result1 + (this.description != null ? this.description.hashCode() : 0);
        result1 = 31 * result1 + (this.imageUrl != null ? this.imageUrl.hashCode() : 0);
        result1 = 31 * result1 + (this.dataSheetType != null ? this.dataSheetType.hashCode() : 0);
        result1 = 31 * result1 + (this.subType != null ? this.subType.hashCode() : 0);
        result1 = 31 * result1 + this.layoutRes;
        result1 = 31 * result1 + (this.goaZone != null ? this.goaZone.hashCode() : 0);
        result1 = 31 * result1 + (this.viewStateBundle != null ? this.viewStateBundle.hashCode() : 0);
        return result1;
    }

    public String toString() {
        // Lists the value fields here, then appends the superclass's own toString.
        return "TargetViewModel_{url=" + this.url + ", description=" + this.description + ", imageUrl=" + this.imageUrl + ", dataSheetType=" + this.dataSheetType + ", subType=" + this.subType + ", layoutRes=" + this.layoutRes + ", goaZone=" + this.goaZone + ", viewStateBundle=" + this.viewStateBundle + "}" + super.toString();
    }
}
