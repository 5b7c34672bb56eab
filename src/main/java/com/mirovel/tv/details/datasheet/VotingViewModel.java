/*
 * Rating widget model holding an entity id, an average vote, a vote count and whether voting is
 * enabled. It binds itself as the layout's viewModel variable. While the view is attached it
 * routes rating events to the controller's callbacks, and it clears those listeners on detach, so
 * events only flow while the view is on screen. It is Parcelable, writing and reading its fields
 * in one fixed order after the superclass state. clone rebuilds it as a VotingViewModel_.
 */
package com.mirovel.tv.details.datasheet;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.ixrenex.commons.helpers.Preconditions;
import com.ixrenex.widgets.materialratingbar.MaterialRatingBar;
import com.mirovel.tv.appframework.helpers.epoxy.EpoxyControllerCallbacks;
import com.mirovel.tv.databinding.ModelRatingWidgetBinding;
import com.mirovel.tv.lists.ItemViewModel;

public class VotingViewModel extends ItemViewModel implements Parcelable {
    public String entityId;
    public float averageVote;
    public int voteCount;
    public boolean votingEnabled;
    /**
     * clone copies this and VotingViewModel_ compares it by presence, but it is not written to the
     * parcel, so a model rebuilt from a Parcel has it null.
     */
    public MaterialRatingBar.OnRatingChangeListener ratingChangeListener;

    public VotingViewModel() {}

    @NonNull
    @Override
    public final VotingViewModel_ clone() {
        return new VotingViewModel_()
                .id(id())
                .uid(uid)
                .entityId(entityId)
                .voteCount(voteCount)
                .averageVote(averageVote)
                .votingEnabled(votingEnabled)
                .callbacks(callbacks)
                .ratingChangeListener(ratingChangeListener);
    }

    @Override
    protected int getDefaultLayout() {
        return 2131492971;
    }

    /**
     * setVariable returns false when the layout declares no variable with that id. That result
     * goes to the precondition check together with a message naming viewModel and this class. The
     * message is formatted on every bind, even when the check passes.
     */
    @Override
    protected void setDataBindingVariables(@NonNull ViewDataBinding binding) {
        // 1 is the generated binding id of the "viewModel" variable
        Preconditions.checkArgument(binding.setVariable(1, this),
                String.format("The attribute %s was defined in your data binding model %s but a data variable" +
                                " of that name was not found in the layout.",
                        "viewModel", getClass().getSimpleName()));
    }

    @CallSuper
    @Override
    public void onViewAttachedToWindow(@NonNull DataBindingEpoxyModel.DataBindingHolder holder) {
        super.onViewAttachedToWindow(holder);
        ModelRatingWidgetBinding binding = (ModelRatingWidgetBinding) holder.getDataBinding();
        // The bar is read-only when voting is disabled, so the user cannot drag in a new rating.
        binding.widgetRating.setIsIndicator(!votingEnabled);
        // Only callbacks implementing Callbacks receive events. With null or any other callbacks,
        // neither listener is set.
        if (callbacks != null && callbacks instanceof Callbacks) {
            if (votingEnabled) {
                // When voting is enabled, each rating change reports the new star value.
                binding.widgetRating.setOnRatingChangeListener((ratingBar, rating) -> ((Callbacks) callbacks)
                        .onRatingChanged(this, ratingBar, rating));
            } else {
                // When voting is disabled, a tap on the surrounding row reports the bar's current
                // rating instead.
                binding.llRating.setOnClickListener(v -> ((Callbacks) callbacks)
                        .onRatingChanged(this, binding.widgetRating, binding.widgetRating.getRating()));
            }
        }
    }

    @CallSuper
    @Override
    public void onViewDetachedFromWindow(DataBindingEpoxyModel.DataBindingHolder holder) {
        super.onViewDetachedFromWindow(holder);
        ModelRatingWidgetBinding binding = (ModelRatingWidgetBinding) holder.getDataBinding();
        // Drops the rating and click listeners so a detached view does not report changes for this model.
        binding.widgetRating.setOnRatingChangeListener(null);
        binding.llRating.setOnClickListener(null);
    }

    @NonNull
    @Override
    public String toString() {
        return "\n\nVotingViewModel{," +
                "\n\tuid='" + uid + "," +
                "\n\tentityId='" + entityId + "," +
                "\n\taverageVote=" + averageVote + "," +
                "\n\tvoteCount=" + voteCount + "," +
                "\n\tcallbacks='" + callbacks + "'" +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor exactly: superclass data, entityId,
        // averageVote, voteCount, then votingEnabled as a single byte, 1 or 0.
        super.writeToParcel(dest, flags);
        dest.writeString(this.entityId);
        dest.writeFloat(this.averageVote);
        dest.writeInt(this.voteCount);
        dest.writeByte(this.votingEnabled ? (byte) 1 : (byte) 0);
    }

    protected VotingViewModel(Parcel in) {
        super(in);
        this.entityId = in.readString();
        this.averageVote = in.readFloat();
        this.voteCount = in.readInt();
        // Any nonzero byte reads back as true.
        this.votingEnabled = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    public static final Creator<VotingViewModel> CREATOR = new Creator<VotingViewModel>() {
        @Override
        public VotingViewModel createFromParcel(Parcel source) {
            return new VotingViewModel(source);
        }

        @Override
        public VotingViewModel[] newArray(int size) {
            return new VotingViewModel[size];
        }
    };

    @Override
    public boolean shouldSaveViewState() {
        // Epoxy saves no view state for this model.
        return false;
    }

    /**
     * The controller's callbacks must implement this to get rating events. stars is the new rating
     * when voting is enabled, or the bar's current rating when the row is tapped while voting is
     * disabled.
     */
    public interface Callbacks extends EpoxyControllerCallbacks {
        void onRatingChanged(VotingViewModel viewModel, MaterialRatingBar ratingBar, float stars);
    }
}
