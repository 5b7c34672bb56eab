/*
 * Base Epoxy data-binding row model holding a string uid, a title, a layout resource and a detail
 * layout; it binds itself into its layout and parcels those four fields. navigationEventFromModel
 * inspects the concrete subtype and turns the row into a navigation EventBuilder. It either points
 * at a place or channel list, opens a data sheet with a typed value, or opens a web URL. The
 * nested ItemModelBus is one process-wide RxJava subject that rows are pushed onto and observed
 * from.
 */
package com.mirovel.tv.lists;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.ixrenex.commons.helpers.Preconditions;
import com.mirovel.tv.R;
import com.mirovel.tv.appframework.helpers.epoxy.EpoxyControllerCallbacks;
import com.mirovel.tv.details.datasheet.CreditItemViewModel;
import com.mirovel.tv.details.datasheet.DirectingSectionItemViewModel;
import com.mirovel.tv.details.datasheet.MovieScreeningViewModel_;
import com.mirovel.tv.details.datasheet.MovieSectionItemViewModel;
import com.mirovel.tv.details.datasheet.TVScreeningViewModel_;
import com.mirovel.tv.details.datasheet.TheaterStagingViewModel;
import com.mirovel.tv.details.datasheet.WebUrlItemViewModel;
import com.mirovel.tv.details.programs.TheaterEventItemViewModel;
import com.mirovel.tv.details.sections.TargetViewModel;
import com.mirovel.tv.eventbus.EventBuilder;
import com.mirovel.tv.eventbus.EventDeliverable;
import com.mirovel.tv.eventbus.EventParam;
import com.mirovel.tv.goads.ItemWithGoaCellViewModel;
import com.mirovel.tv.search.SearchResultItemViewModel;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

import trikita.log.Log;

public class ItemViewModel extends DataBindingEpoxyModel implements Parcelable {

    /**
     * String identity kept apart from Epoxy's numeric id; it is parceled, logged by ItemModelBus
     * and carried into copies and entities.
     */
    protected String uid;
    protected String title;
    /**
     * Returned by getDefaultLayout, so a row whose layoutRes is never set asks Epoxy for layout 0.
     */
    protected int layoutRes;
    protected float textSize = 0.0F;
    /**
     * Public and not parceled, so a row rebuilt from a Parcel comes back with null callbacks.
     */
    public EpoxyControllerCallbacks callbacks;
    /**
     * Layout for the detail view, carried through copies and the Parcel but not used by the
     * binding here.
     */
    protected int detailLayout;

    public ItemViewModel() {

    }

    /**
     * Reads uid, title, layoutRes, detailLayout in exactly the order writeToParcel writes them;
     * reordering one side without the other misaligns every later field.
     */
    protected ItemViewModel(Parcel in) {
        uid = in.readString();
        title = in.readString();
        layoutRes = in.readInt();
        detailLayout = in.readInt();
    }

    /**
     * Screening and staging rows return early with a navigate event whose "what" is a
     * LikeableItemViewModel built from this row, plus a list view type and a layout. Any other
     * subtype copies the bundle builder under a different item id and, when a data sheet type and
     * value are found, adds DATASHEET_TYPE and the value. A subtype matching none of the checks
     * gets the plain navigate builder with no extra params.
     */
    public EventBuilder navigationEventFromModel(Bundle bundle) {
        EventBuilder builder = EventBuilder.create(bundle);
        if (this instanceof MovieScreeningViewModel_) {
            // LikeableItemViewModel.from matches this via its MovieScreeningViewModel branch and
            // yields a row keyed by the place id.
            return EventBuilder.copyWithItemAndType(2131820547, R.string.event_action_type_navigate, builder)
                    .addParam(R.string.event_action_param_what, LikeableItemViewModel.from(this))
                    .addParam(R.string.event_action_param_view, ListType.listCinemaByLocation())
                    .addParam(R.string.event_action_param_layout, 2131296318);
        } else if (this instanceof TVScreeningViewModel_) {
            // Here from yields a TV channel row, taken from TVChannelCache when the channel is
            // already cached.
            return EventBuilder.copyWithItemAndType(2131820547, R.string.event_action_type_navigate, builder)
                    .addParam(R.string.event_action_param_what, LikeableItemViewModel.from(this))
                    .addParam(R.string.event_action_param_view, ListType.listTvEvents())
                    .addParam(R.string.event_action_param_layout, 2131296324);
        } else if (this instanceof TheaterStagingViewModel) {
            return EventBuilder.copyWithItemAndType(2131820547, R.string.event_action_type_navigate, builder)
                    .addParam(R.string.event_action_param_what, LikeableItemViewModel.from(this))
                    .addParam(R.string.event_action_param_view, ListType.listPlaceByLocation())
                    .addParam(R.string.event_action_param_layout, 2131296323);
        }

        // Default path; newBuilder is replaced only by the web URL branch below.
        EventBuilder newBuilder = EventBuilder.copyWithItemAndType(2131820546, R.string.event_action_type_navigate, builder);
        String dataSheetType = null;
        ItemWithGoaCellViewModel value = null;
        if (this instanceof TargetViewModel) {
            value = ((TargetViewModel) this).clone();
            dataSheetType = ((TargetViewModel) this).dataSheetType;
        } else if (this instanceof CreditItemViewModel) {
            value = ((CreditItemViewModel) this).clone();
            dataSheetType = "person";
        } else if (this instanceof MovieSectionItemViewModel) {
            value = ((MovieSectionItemViewModel) this).clone();
            dataSheetType = "movie";
        } else if (this instanceof DirectingSectionItemViewModel) {
            // The type is read from the converted target rather than fixed, unlike the person,
            // movie and article branches.
            value = TargetViewModel.from(this);
            dataSheetType = ((TargetViewModel) value).dataSheetType;
        } else if (this instanceof TheaterEventItemViewModel) {
            value = TargetViewModel.from(this).clone();
            dataSheetType = "directing";
        } else if (this instanceof ArticleItemViewModel) {
            value = ((ArticleItemViewModel) this).clone();
            dataSheetType = "article";
        } else if (this instanceof WebUrlItemViewModel) {
            // Builds a fresh builder that does not copy the incoming bundle. dataSheetType stays
            // null, so the guard below adds nothing and the event carries only the ACTION_VIEW
            // intent and the URL.
            newBuilder = EventBuilder.withItemAndType(2131820572, R.string.event_action_type_navigate)
                    .addParam(R.string.event_action_param_intent, Intent.ACTION_VIEW)
                    .addParam(R.string.event_action_param_url, ((WebUrlItemViewModel) this).targetUrl);
        } else if (this instanceof SearchResultItemViewModel) {
            // Search results go in uncloned, and their type is derived from targetId.
            value = (SearchResultItemViewModel) this;
            dataSheetType = TargetViewModel.getDataSheetTypeFromId(((SearchResultItemViewModel) value).targetId);
        }
        // Both are required: an empty or null type, or a null value, leaves the event without
        // DATASHEET_TYPE or a value param.
        if (!TextUtils.isEmpty(dataSheetType) && value != null) {
            newBuilder.put("DATASHEET_TYPE", dataSheetType)
                    .put(EventParam.value().name, value);
        }
        return newBuilder;
    }

    @Override
    protected int getDefaultLayout() {
        // Lets each row choose its layout at runtime; subclasses such as LikeableItemViewModel
        // override this with a fixed layout.
        return layoutRes;
    }

    public String uid() {
        return uid;
    }

    public ItemViewModel uid(String uid) {
        this.uid = uid;
        return this;
    }

    public String title() {
        return title;
    }

    public ItemViewModel title(String title) {
        this.title = title;
        return this;
    }

    public int layoutRes() {
        return layoutRes;
    }

    public ItemViewModel layoutRes(int layoutRes) {
        this.layoutRes = layoutRes;
        return this;
    }

    public EpoxyControllerCallbacks callbacks() {
        return callbacks;
    }

    public ItemViewModel callbacks(EpoxyControllerCallbacks callbacks) {
        this.callbacks = callbacks;
        return this;
    }

    public int detailLayout() {
        return detailLayout;
    }

    public ItemViewModel detailLayout(int detailLayout) {
        this.detailLayout = detailLayout;
        return this;
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding binding) {
        // setVariable returns false when the layout declares no variable with id 1; checkArgument
        // then fails with a message naming the model's class.
        Preconditions.checkArgument(binding.setVariable(1, this),
                String.format("The attribute %s was defined in your data binding model %s "
                                + "but a data variable of that name was not found in the layout.",
                        "viewModel", getClass().getSimpleName()));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must mirror the Parcel constructor; textSize and callbacks are left out.
        dest.writeString(uid);
        dest.writeString(title);
        dest.writeInt(layoutRes);
        dest.writeInt(detailLayout);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Always rebuilds a plain ItemViewModel, so subclasses need their own CREATOR to come back as
     * themselves.
     */
    public static final Creator<ItemViewModel> CREATOR = new Creator<ItemViewModel>() {
        @Override
        public ItemViewModel createFromParcel(Parcel in) {
            return new ItemViewModel(in);
        }

        @Override
        public ItemViewModel[] newArray(int size) {
            return new ItemViewModel[size];
        }
    };

    @Override
    public boolean shouldSaveViewState() {
        // Makes Epoxy save and restore each row's view state when it scrolls off and back.
        return true;
    }

    /**
     * A Singleton RxBus.
     * You can get a bus instance ({@link ItemModelBus}) and use it to post events to it.
     * Also, you can subscribe on an {@link Observable} that {@link #toObservable()} returns.
     */
    public static class ItemModelBus<T extends ItemViewModel> implements EventDeliverable<T> {
        /**
         * PublishSubject hands subscribers only items sent after they subscribe. SerializedSubject
         * keeps onNext calls from different threads from overlapping.
         */
        final Subject<T, T> mBus;

        public static ItemModelBus getInstance() {
            // Returns the raw type, so callers pick T themselves when subscribing or sending.
            return SInstanceHolder.sInstance;
        }

        private ItemModelBus() {
            mBus = new SerializedSubject<>(PublishSubject.create());
        }

        /**
         * A null item throws in the log call before anything reaches the subject.
         */
        public ItemModelBus send(T item) {
            Log.d("send", "uid", item.uid(), item.title());
            mBus.onNext(item);
            return this;
        }

        @Override
        public void deliver(T event) {
            // EventDeliverable callers reach the same subject as direct send calls.
            send(event);
        }

        public Observable<T> toObservable() {
            return mBus;
        }

        /**
         * Holder class: the single bus is created on the first getInstance call, and JVM class
         * initialisation makes that creation happen once.
         */
        private static class SInstanceHolder {
            private static final ItemModelBus sInstance = new ItemModelBus();
        }
    }
}
