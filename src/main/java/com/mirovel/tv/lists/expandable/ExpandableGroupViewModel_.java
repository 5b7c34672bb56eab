/*
 * Concrete Epoxy model for an expandable group, adding bind-time validation and listener hooks on
 * top of ExpandableGroupViewModel. Every setter returns this type, so chained builder calls keep
 * the subclass. The scalar setters call onMutation first so Epoxy can flag changes made after the
 * model was added to a controller. equals and hashCode decide whether Epoxy treats two models as
 * having the same content when diffing, so they cover the scalar fields and listener presence but
 * not the children.
 */
package com.mirovel.tv.lists.expandable;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.mirovel.tv.appframework.helpers.epoxy.EpoxyControllerCallbacks;
import com.mirovel.tv.lists.ItemViewModel;

import java.util.List;

public class ExpandableGroupViewModel_ extends ExpandableGroupViewModel implements
        GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
    /**
     * Only whether each listener is null takes part in equals and hashCode, so swapping one
     * non-null listener for another does not change model equality.
     */
    private OnModelBoundListener<ExpandableGroupViewModel_, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<ExpandableGroupViewModel_, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<ExpandableGroupViewModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<ExpandableGroupViewModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

    public ExpandableGroupViewModel_() {
        super();
    }

    /**
     * Adds the model to the controller, then records its state so the later validation calls can
     * detect a change made after adding.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    /**
     * Runs before binding; Epoxy's validation fails if the model's state differs from what addTo
     * recorded, and reports the adapter position in its message.
     */
    @Override
    public void handlePreBind(final EpoxyViewHolder holder,
            final DataBindingEpoxyModel.DataBindingHolder object, final int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the "
                + "controller and being bound.", position);
    }

    /**
     * Notifies the bound listener first and then validates again, so a listener or binding that
     * changes the model is reported as a change during the bind call.
     */
    @Override
    public void handlePostBind(final DataBindingEpoxyModel.DataBindingHolder object,
            final int position) {
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Runs the superclass unbind before notifying, so the listener sees the holder after the base
     * unbinding has finished.
     */
    @Override
    public void unbind(DataBindingEpoxyModel.DataBindingHolder object) {
        super.unbind(object);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
        }
    }

    /**
     * Besides storing the field, forwards the value to the inherited title(String) so that setter
     * runs as well.
     */
    public ExpandableGroupViewModel_ title(String title) {
        onMutation();
        this.title = title;
        super.title(title);
        return this;
    }

    public String title() {
        return title;
    }

    public ExpandableGroupViewModel_ listType(int listType) {
        onMutation();
        this.listType = listType;
        return this;
    }

    public ExpandableGroupViewModel_ placeType(String placeType) {
        onMutation();
        this.placeType = placeType;
        return this;
    }

    public ExpandableGroupViewModel_ expanded(boolean expanded) {
        onMutation();
        this.expanded = expanded;
        return this;
    }

    public ExpandableGroupViewModel_ displayChildCount(int displayChildCount) {
        onMutation();
        this.displayChildCount = displayChildCount;
        return this;
    }

    /**
     * The child-list setters only narrow the return type and skip onMutation; because children are
     * outside equals and hashCode, changing them does not alter what Epoxy's validation compares.
     */
    @Override
    public ExpandableGroupViewModel_ childItems(List<EpoxyModel> childItems) {
        super.childItems(childItems);
        return this;
    }

    @Override
    public ExpandableGroupViewModel_ addChild(EpoxyModel viewModel) {
        super.addChild(viewModel);
        return this;
    }

    @Override
    public ExpandableGroupViewModel_ removeChild(ItemViewModel viewModel) {
        super.removeChild(viewModel);
        return this;
    }

    @Override
    public ExpandableGroupViewModel_ clearChildren() {
        super.clearChildren();
        return this;
    }

    /**
     * The remaining overrides delegate unchanged and narrow the return type, so a chain such as
     * new ExpandableGroupViewModel_().id(5).layout(r).show() stays typed as this class.
     */
    @Override
    public ExpandableGroupViewModel_ uid(String uid) {
        super.uid(uid);
        return this;
    }

    @Override
    public ExpandableGroupViewModel_ layoutRes(int layoutRes) {
        super.layoutRes(layoutRes);
        return this;
    }

    @Override
    public ExpandableGroupViewModel_ callbacks(EpoxyControllerCallbacks callbacks) {
        super.callbacks(callbacks);
        return this;
    }

    @Override
    public ExpandableGroupViewModel_ detailLayout(int detailLayout) {
        super.detailLayout(detailLayout);
        return this;
    }

    @Override
    public ExpandableGroupViewModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public ExpandableGroupViewModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public ExpandableGroupViewModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public ExpandableGroupViewModel_ id(CharSequence key1, long id2) {
        super.id(key1, id2);
        return this;
    }

    @Override
    public ExpandableGroupViewModel_ layout(int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public ExpandableGroupViewModel_ show() {
        super.show();
        return this;
    }

    @Override
    public ExpandableGroupViewModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public ExpandableGroupViewModel_ hide() {
        super.hide();
        return this;
    }

    /**
     * Requires the other object to be an instance of this generated type and equal under the
     * superclass first. It then compares listener presence and the five scalar fields and ignores
     * the child list, so two groups that differ only in their children are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ExpandableGroupViewModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        ExpandableGroupViewModel_ that = (ExpandableGroupViewModel_) o;
        if ((onModelBoundListener_epoxyGeneratedModel == null)
                != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelUnboundListener_epoxyGeneratedModel == null)
                != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)
                != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null)
                != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if (title != null ? !title.equals(that.title) : that.title != null) {
            return false;
        }
        if (listType != that.listType) {
            return false;
        }
        if (placeType != null ? !placeType.equals(that.placeType) : that.placeType != null) {
            return false;
        }
        if (expanded != that.expanded) {
            return false;
        }
        if (displayChildCount != that.displayChildCount) {
            return false;
        }
        return true;
    }

    /**
     * Mixes in the same properties as equals with the usual 31 multiplier, counting each listener
     * slot as 1 or 0, so equal models hash alike. For example, with a base hash h and all
     * listeners null, the four listener steps give h times 31 to the fourth before the title term
     * is added.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result
                + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result
                + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + listType;
        result = 31 * result + (placeType != null ? placeType.hashCode() : 0);
        result = 31 * result + (expanded ? 1 : 0);
        result = 31 * result + displayChildCount;
        return result;
    }

    /**
     * Prints only the scalar fields, followed by the superclass text; children are not listed.
     */
    @Override
    public String toString() {
        return "ExpandableGroupViewModel_{"
                + "title=" + title
                + ", listType=" + listType
                + ", placeType=" + placeType
                + ", expanded=" + expanded
                + ", displayChildCount=" + displayChildCount
                + "}"
                + super.toString();
    }
}
