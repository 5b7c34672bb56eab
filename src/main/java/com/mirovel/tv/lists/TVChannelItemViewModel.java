package com.mirovel.tv.lists;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.fernandocejas.arrow.collections.Lists;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixrenex.commons.helpers.DateTimeHelper;
import com.ixrenex.commons.helpers.JsonSerializer;
import com.ixrenex.commons.helpers.LongTaskOnIOScheduler;
import com.ixrenex.commons.helpers.Preconditions;
import com.ixrenex.commons.helpers.RxUtils;
import com.ixrenex.widgets.R;
import com.ixrenex.widgets.ThemeUtil;
import com.ixrenex.widgets.helpers.WidgetUtils;
import com.mirovel.tv.BR;
import com.mirovel.tv.appframework.helpers.epoxy.BindableFieldTarget;
import com.mirovel.tv.databinding.ModelListItemTvChannelBinding;
import com.mirovel.tv.details.programs.TVEventItemViewModel;
import com.mirovel.tv.eventbus.EventBuilder;
import com.mirovel.tv.eventbus.EventDeliverable;
import com.mirovel.tv.exception.RxLogger;
import com.mirovel.tv.goads.GoaItemViewModel;
import com.mirovel.tv.lists.data.entity.LikeableEntity;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func1;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

import trikita.log.Log;

/**
 * A {@link TVChannelItemViewModel_} class carrying information about a
 * EPG item in the grid list.
 */
public class TVChannelItemViewModel extends LikeableItemViewModel
        implements Parcelable
{
    /**
     * {@link ModelProcessingBus} singleton implementation
     */
    public static class ModelProcessingBus<T extends TVChannelItemViewModel>
            implements EventDeliverable<T>
    {
        /**
         * Serialized subject backing the bus
         * <p>
         * Implement with {@link PublishSubject}
         */
        final Subject<T, T> mBus = new SerializedSubject<>(PublishSubject.create());

        private ModelProcessingBus()
        {
        }

        public static ModelProcessingBus getInstance()
        {
            // The holder class is initialised on the first getInstance call, which gives one
            // shared bus for all channel items.
            return SInstanceHolder.sInstance;
        }

        private static class SInstanceHolder
        {
            private static final ModelProcessingBus sInstance = new ModelProcessingBus();
        }

        /**
         * Just send out events via Rx Bus
         */
        public ModelProcessingBus send(T viewModelItem)
        {
            // The item must not be null, since its fields are read for the log.
            Log.d("[ModelProcessingBus]", "-->",
                            "uid",
                            viewModelItem.uid,
                            viewModelItem.channelName, viewModelItem.modelReady);
            // The serialized subject lets send be called from several threads. A PublishSubject
            // only reaches subscribers present at that moment.
            mBus.onNext(viewModelItem);
            return this;
        }

        /**
         * Implement {@link EventDeliverable} interface, so we can use {@link EventBuilder} in the model
         * and deliver ready model too View part
         */
        @Override
        public void deliver(T viewEvent)
        {
            send(viewEvent);
        }

        /**
         * Use filters to filter events into separate streams
         * NOTE: Using {@link PublishSubject} we always need filters
         */
        public Observable<T> toObservable(Func1<T, Boolean> filter)
        {
            return mBus.filter(filter);
        }
    }

    /**
     * {@link Parcelable} impl
     */
    public static final Parcelable.Creator<TVChannelItemViewModel> CREATOR =
            new Parcelable.Creator<TVChannelItemViewModel>()
            {
                @Override
                public TVChannelItemViewModel createFromParcel(Parcel in)
                {
                    return new TVChannelItemViewModel(in);
                }

                @Override
                public TVChannelItemViewModel[] newArray(int size)
                {
                    return new TVChannelItemViewModel[size];
                }
            };

    // Fields
    /**
     * Channel name
     */
    public String channelName;

    /**
     * The logo icon for the channel
     */
    public String logoUrl;

    /**
     * Current event name for the channel
     */
    public String programName;

    /**
     * Current event start time string
     */
    public String startTime;

    /**
     * Current event progress in percent
     */
    public float progressPercent = 0f;
    /**
     * Current event duration in milliseconds
     */
    public long duration;

    /**
     * 'Next' event name, formatted as "startTime Event name" for the channel
     * which is to be displayed if not null
     */
    public String programNext;

    /**
     * 'After next' event name, formatted as "startTime Event name" for the channel
     * which is to be displayed if not null
     */
    public String programAfterNext;

    /**
     * Whether the background processing of the model has finished
     */
    public boolean modelReady = false;

    /**
     * The list of calendar events for the channel
     */
    List<TVEventItemViewModel> programItems = Lists.newArrayList();

    /**
     * Sets the hour whose events finalizeTVChannelItemModel looks up.
     */
    public DateTime showProgramsFrom;

    private BindableFieldTarget bindableFieldTarget;
    public ObservableField<Drawable> logoImage;
    private Picasso mPicassoInstance;

    private LongTaskOnIOScheduler mLongTaskOnIOScheduler = new LongTaskOnIOScheduler();
    private Subscription mProcessingBusSub;
    private Subscription mProcessingTimerSub;


    public TVChannelItemViewModel()
    {
    }

    @Override
    protected int getDefaultLayout()
    {
        return layoutRes;
    }

    @Override
    public int compareTo(EpoxyModel o)
    {
        if (o instanceof GoaItemViewModel)
            return super.compareTo(o);
        // Just keeps items sorted by 'liked' flag set
        int oLiked = 0;
        if (o instanceof TVChannelItemViewModel)
            oLiked = ((TVChannelItemViewModel) o).liked ? 1 : 0;

        // Anything other than a GoaItemViewModel must be a LikeableItemViewModel here, or the cast
        // throws.
        LikeableItemViewModel likeable = ((LikeableItemViewModel) o);

        if (liked || oLiked == 1)
        {
            // A liked item counts one higher than its order, and so does a liked other item.
            // Example: both at order 3, this one liked and the other not, gives (3+1)-(3+0) = 1.
            return (order + (liked ? 1 : 0)) - (likeable.order + oLiked);
        }
        return order - likeable.order;
    }

    @Override
    public final TVChannelItemViewModel_ clone()
    {
        // The Picasso instance, logo
        // target and subscriptions are not carried over, so with() must be called on the copy
        // before it is bound.
        return new TVChannelItemViewModel_()
                .id(id())
                .uid(uid)
                .channelName(channelName)
                .logoUrl(logoUrl)
                .programName(programName)
                .startTime(startTime)
                .duration(duration)
                .progressPercent(progressPercent)
                .programNext(programNext)
                .programAfterNext(programAfterNext)
                // LikeableItemViewModel extension
                .liked(liked)
                .order(order)
                .reorderable(reorderable)
                // Epoxy service
                .layoutRes(layoutRes)
                .programItems(programItems)
                .modelReady(modelReady)
                .showProgramsFrom(showProgramsFrom)
                .callbacks(callbacks)
                .detailLayout(detailLayout	);
    }

    @Override
    public LikeableEntity toEntity()
    {
        return LikeableEntity.builder()
                .uid(uid)
                .title(channelName)
                .liked(liked)
                .reorderable(reorderable)
                .order(order)
                .build();
    }

    //
    // Entity conversion
    //
    public static TVChannelItemViewModel_ fromJson(final JsonObject jsonObject)
    {
        // Attempt to grab at least one identifier
        String id = JsonSerializer.getAsChecked("id",
                jsonObject, String.class);
        // Without an id no model is built, and callers receive null.
        if (id == null)
            return null;

        // Get the channel data
        String channelName = JsonSerializer.getAsChecked("name", jsonObject, String.class);
        String logo = JsonSerializer.getAsChecked("logo", jsonObject, String.class);

        // Program items from the JSON for the channel
        JsonArray programsFromJson = JsonSerializer.getAsChecked(
                "programs", jsonObject, JsonArray.class);

        List<TVEventItemViewModel> programs = Lists.newArrayList();
        // With no "programs" array the channel keeps an empty program list. Entries that parse to
        // null are dropped.
        if (programsFromJson != null)
        {
            // Build event models from the JSON array
            RxUtils.jsonStreamFromArray(programsFromJson)
                    .flatMap(jsonElement -> Observable.just(TVEventItemViewModel.fromJson(jsonElement
                            .getAsJsonObject())))
                    .filter(programItem -> programItem != null)
                    .collect(
                            () -> programs,
                            (channels, line) -> channels.add(line)
                    )
                    .subscribe();
        }

        return new TVChannelItemViewModel_()
                .id(id)
                .uid(id)
                .channelName(channelName)
                .logoUrl(logo)
                .programItems(programs);
    }

    /**
     * Deliberate setting of "events" field
     */
    public TVChannelItemViewModel programItems(List<TVEventItemViewModel> programItems)
    {
        this.programItems = programItems;
        return this;
    }

    /**
     * Deliberate getting of "events" field
     */
    public List<TVEventItemViewModel> programItems()
    {
        return programItems;
    }

    /**
     * Must be called before bind, which dereferences the Picasso instance and the logo target set
     * here.
     */
    public TVChannelItemViewModel with(Picasso picassoInstance, Context context)
    {
        mPicassoInstance = picassoInstance;
        logoImage = new ObservableField<>();
        bindableFieldTarget = new BindableFieldTarget(logoImage, context);
        return this;
    }

    //
    // EpoxyModel overrides
    //
    @Override
    protected void setDataBindingVariables(ViewDataBinding binding)
    {
        // Fails when the bound layout has no viewModel variable.
        Preconditions.checkArgument(binding.setVariable(BR.viewModel, this),
                String.format("The attribute %s was defined in your data binding model %s but " +
                                "a data variable of that name was not found in the layout.",
                        "viewModel", getClass().getSimpleName())
        );
    }

    @Override
    public void bind(DataBindingEpoxyModel.DataBindingHolder holder)
    {
        super.bind(holder);
        Log.v("bind", uid, channelName, modelReady);
        // At this stage data binding fields should be accessible so just log some
        Log.v(this);

        Context context = holder.getDataBinding().getRoot().getContext();
        // An empty logo URL becomes null, and no image is then loaded into the target.
        Uri url = TextUtils.isEmpty(logoUrl) ? null : Uri.parse(logoUrl);
        int dimen = 0;
        RequestCreator requestCreator = null;
        // A layout not listed here leaves dimen at 0 and requestCreator null, so the logo is
        // not loaded.
        switch (layoutRes)
        {
            case 2131492932:
                dimen = ThemeUtil.dimenToPx(context, R.dimen.widget_default_list_row_height);
                requestCreator = mPicassoInstance.load(url)
                        .transform(new WidgetUtils.FixedWidthResizeTransform(dimen))
                        .resizeDimen(
                                R.dimen.widget_default_list_row_height,
                                R.dimen.widget_default_list_row_height_half)
                        .centerInside();
                break;
            case 2131492960:
                // Set the bold typeface
                ModelListItemTvChannelBinding binding =
                        (ModelListItemTvChannelBinding) holder.getDataBinding();
                // Bold only while duration is positive, which finalizeTVChannelItemModel sets only
                // for an event running right now.
                binding.programName.setTypeface(duration <= 0L ? Typeface.DEFAULT: Typeface.DEFAULT_BOLD);
                // P.S. No break, yes its intentional
            case 2131492961:
                dimen = ThemeUtil.dimenToPx(context, R.dimen.model_tv_channel_logo_background_width);
                requestCreator = mPicassoInstance.load(url)
                        .transform(new WidgetUtils.FixedWidthResizeTransform(dimen))
                        .resizeDimen(
                                R.dimen.model_tv_channel_logo_background_width,
                                R.dimen.model_tv_channel_logo_background_width)
                        .centerInside();
                break;
        }
        // Build requestCreator into target, only if it does exists
        if (!TextUtils.isEmpty(logoUrl) && dimen != 0 && requestCreator != null)
        {
            // Reached only with a non-empty logo URL and a handled layout.
            requestCreator.error(R.drawable.img_placeholder)
                    .placeholder(R.drawable.img_placeholder)
                    .into(bindableFieldTarget);
        }
        // Until the ready model arrives, the item both listens on the bus and keeps asking for the
        // model to be moved to the front.
        if (!modelReady)
        {
            mProcessingBusSub = subscribeToProcessingBus(holder);
            mProcessingTimerSub = subscribeToProcessingTimer();
        }
    }

    @Override
    public void onViewAttachedToWindow(DataBindingEpoxyModel.DataBindingHolder holder)
    {
        super.onViewAttachedToWindow(holder);
    }

    private Subscription subscribeToProcessingTimer()
    {
        // Fires every 50 ms, about 20 times a second, until the ready model arrives or the item is
        // unbound.
        return Observable.interval(50L, TimeUnit.MILLISECONDS)
                .doOnError(RxLogger.logRxError())
                .subscribe(aLong -> EventBuilder
                        .withItemAndType(com.mirovel.tv.R.string.item_tv_channel_model,
                                com.mirovel.tv.R.string.event_type_result)
                        .addParam(R.id.event_param_model_uid, uid)
                        .addParam(R.id.event_param_model, this)
                        .send());
    }

    /**
     * Rx way of communicating between threads. Subscribe to channel model ready event to finish
     * initial processing of the model.
     */
    private Subscription subscribeToProcessingBus(final DataBindingEpoxyModel.DataBindingHolder holder)
    {
        // Only models with the same uid pass the filter, so uid must not be null here.
        return ModelProcessingBus.getInstance()
                .toObservable(o -> o instanceof TVChannelItemViewModel
                        && uid.equals((((TVChannelItemViewModel) o).uid())))
                .doOnError(RxLogger.logRxError())
                .onBackpressureBuffer(100000L)
                .subscribeOn(mLongTaskOnIOScheduler.performMeOn())
                .observeOn(mLongTaskOnIOScheduler.notifyMeOn())
                .subscribe(o -> {
                    TVChannelItemViewModel model = (TVChannelItemViewModel) o;
                    Log.d("Channel is ready", model.uid(),
                            model.channelName, model.modelReady, model.showProgramsFrom);
                    // The flag is copied even when the model is not ready yet, and the rest of the
                    // data is then ignored.
                    modelReady = model.modelReady;
                    if (!model.modelReady)
                        return;
                    // Both subscriptions are dropped before the fields are copied, so only the
                    // first ready model for this uid is applied.
                    RxUtils.unsubscribeIfNotNull(mProcessingTimerSub);
                    RxUtils.unsubscribeIfNotNull(mProcessingBusSub);
                    programName = model.programName;
                    programNext = model.programNext;
                    programAfterNext = model.programAfterNext;
                    programItems(model.programItems());
                    startTime = model.startTime;
                    duration = model.duration;
                    progressPercent = model.progressPercent;
                    showProgramsFrom = model.showProgramsFrom;
                    // The fields above are plain, not observable, so the whole binding is
                    // refreshed to show them.
                    holder.getDataBinding().invalidateAll();
                });
    }

    @Override
    public void unbind(DataBindingEpoxyModel.DataBindingHolder holder)
    {
        super.unbind(holder);
        // Release 'ready' event subscriptions to local bus
        RxUtils.unsubscribeIfNotNull(mProcessingBusSub);
        RxUtils.unsubscribeIfNotNull(mProcessingTimerSub);
    }

    @Override
    public void onViewDetachedFromWindow(DataBindingEpoxyModel.DataBindingHolder holder)
    {
        super.onViewDetachedFromWindow(holder);
    }

    /**
     * Do final population to the model. Basically its a "recalculation"
     * method in order to get most recent data from events list for the channel.
     */
    public TVChannelItemViewModel finalizeTVChannelItemModel()
    {
        Log.d("finalizeTVChannelItemModel", uid, channelName, "at", showProgramsFrom);
        int eventsSize = programItems.size();
        // Clears the derived fields so values from an earlier run do not survive when no event
        // matches.
        startTime = null;
        duration = 0L;
        progressPercent = 0f;
        programName = null;
        programNext = null;
        programAfterNext = null;

        DateTime nowLocal = DateTimeHelper.nowLocal();
        // Starts from the hour of showProgramsFrom with the minutes dropped, so 14:37 becomes
        // 14:00. If that hour is the current hour on the same day of year, the current minute is
        // used instead. showProgramsFrom must be set before this is called.
        DateTime timeToFind = showProgramsFrom
                .withTime(showProgramsFrom.getHourOfDay(), 0, 0, 0);
        // Within the current hour of today, look up by the current minute
        if (timeToFind.getDayOfYear() == nowLocal.getDayOfYear() &&
                timeToFind.getHourOfDay() == nowLocal.getHourOfDay())
        {
            timeToFind = timeToFind.withTime(nowLocal.getHourOfDay(), nowLocal.getMinuteOfHour(), 0, 0);
        }

        TVEventItemViewModel currentEvent = null, nextEvent = null, afterNextEvent = null;
        for (int i = 0; i < eventsSize; i++)
        {
            TVEventItemViewModel eventItemModel = programItems.get(i);
            // Skip events without a start time
            if (eventItemModel.start == null)
                continue;
            // Seconds and milliseconds are dropped so events are compared to timeToFind at minute
            // resolution.
            DateTime startWithTime = eventItemModel.start
                    .withTime(eventItemModel.start.getHourOfDay(),
                            eventItemModel.start.getMinuteOfHour(), 0, 0);
            DateTime endWithTime = null;
            if (eventItemModel.end != null)
            {
                endWithTime = eventItemModel.end
                        .withTime(eventItemModel.end.getHourOfDay(),
                                eventItemModel.end.getMinuteOfHour(), 0, 0);
            }
            if (endWithTime == null)
            {
                // An event with no end counts as current as soon as it has started by timeToFind.
                // Because of the break, a match earlier in the list wins over later ones.
                if (startWithTime.compareTo(timeToFind) <= 0)
                {
                    currentEvent = eventItemModel;
                    // Following events past the end of the list are left null.
                    nextEvent = i + 1 < eventsSize ? programItems.get(i + 1) : null;
                    afterNextEvent = i + 2 < eventsSize ? programItems.get(i + 2) : null;
                    break;
                }
                continue;
            }
            // Matches the first event in list order that starts before one hour past timeToFind
            // and ends after timeToFind. Since start <= timeToFind already implies the second
            // test, only the start-before-the-hour bound decides it.
            if ((startWithTime.compareTo(timeToFind) <= 0 ||
                    startWithTime.compareTo(timeToFind.plusHours(1)) < 0) &&
                    timeToFind.compareTo(endWithTime) < 0)
            {
                // Current event found, set up the following ones too
                currentEvent = eventItemModel;
                nextEvent = i + 1 < eventsSize ? programItems.get(i + 1) : null;
                afterNextEvent = i + 2 < eventsSize ? programItems.get(i + 2) : null;
                break;
            }
        }

        DateTime start = null;
        DateTime end = null;

        if (currentEvent != null)
        {
            programName = currentEvent.title;
            startTime = currentEvent.startText;
            start = currentEvent.start;
            end = currentEvent.end;
        }

        // Progress needs both bounds. An event with no end or no start shows no progress.
        if (start == null || end == null)
        {
            duration = 0L;
            progressPercent = 0f;
        } else
        {
            // Outside the live window the duration stays 0. bind() then shows the program name in
            // the regular typeface rather than bold.
            if (start.getMillis() > nowLocal.getMillis() ||
                    end.getMillis() < nowLocal.getMillis())

            {
                currentEvent.progressPercent = 0f;
                duration = 0L;
            } else
            {
                long totalPeriod = end.getMillis() - start.getMillis();
                long currentPeriod = nowLocal.getMillis() - start.getMillis();
                // Example: start 20:00, end 21:00, now 20:15 gives 900000 / 3600000 ms, so
                // progressPercent is 25.
                progressPercent = (1f * currentPeriod / totalPeriod) * 100f;
                currentEvent.progressPercent = progressPercent;
                duration = totalPeriod;
            }
        }

        if (nextEvent != null)
            programNext = String.format("%s %s", nextEvent.startText, nextEvent.title);

        // Skips after-next when it is the same item as next, so one program is not
        // listed twice.
        if (afterNextEvent != null && !afterNextEvent.equals(nextEvent))
        {
            programAfterNext = String.format("%s %s", afterNextEvent.startText, afterNextEvent.title);
        }
        return this;
    }

    //
    // Overrides
    //
    @Override
    public String toString()
    {
        return "\n\nTVChannelItemViewModel{" +
                "\n\tid='" + id() +
                ",\n\tuid='" + uid +
                ",\n\tchannelName='" + channelName + '\'' +
                ",\n\tliked=" + liked +
                ",\n\treorderable=" + reorderable +
                ",\n\torder=" + order +
                ",\n\tmodelReady=" + modelReady +
                ",\n\tshowProgramsFrom='" + showProgramsFrom + '\'' +
                ",\n\tprogramItems='[" + programItems.size() + "']";
    }

    /**
     * All of model passable fields in debug class
     */
    public String toDebugString()
    {
        return "\n\nTVChannelItemViewModel{" +
                "id=" + id() +
                "\n\tuid='" + uid + ',' +
                "\n\tchannelName='" + channelName + '\'' +
                ",\n\tmodelReady=" + modelReady +
                ",\n\tshowProgramsFrom='" + showProgramsFrom + '\'' +
                ",\n\tlogoUrl='" + logoUrl + '\'' +
                ",\n\tprogramName='" + programName + '\'' +
                ",\n\tstartTime='" + startTime + '\'' +
                ",\n\tduration=" + duration +
                ",\n\tprogressPercent=" + progressPercent +
                ",\n\tprogramNext='" + programNext + '\'' +
                ",\n\tprogramAfterNext='" + programAfterNext + '\'' +
                ",\n\tprogramItems='[" + programItems.size() + "']" +
                ",\n\tliked=" + liked +
                ",\n\tlayoutRes=" + layoutRes +
                ",\n\tcallbacks='" + callbacks + '\'' +
                '}';
    }

    //
    // Parcelable overrides
    //
    protected TVChannelItemViewModel(Parcel in)
    {
        // Fields must be read in exactly the order writeToParcel writes them.
        super(in);
        channelName = in.readString();
        logoUrl = in.readString();
        programName = in.readString();
        startTime = in.readString();
        progressPercent = in.readFloat();
        duration = in.readLong();
        programNext = in.readString();
        programAfterNext = in.readString();
        // The flag is stored as a byte: 1 for true, 0 for false.
        modelReady = in.readByte() != 0;
        showProgramsFrom = (DateTime) in.readSerializable();
        // Create typed array-list from parcel
        programItems = in.createTypedArrayList(TVEventItemViewModel.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        super.writeToParcel(parcel, flags);
        parcel.writeString(channelName);
        parcel.writeString(logoUrl);
        parcel.writeString(programName);
        parcel.writeString(startTime);
        parcel.writeFloat(progressPercent);
        parcel.writeLong(duration);
        parcel.writeString(programNext);
        parcel.writeString(programAfterNext);
        parcel.writeByte((byte) (modelReady ? 1 : 0));
        // Joda DateTime is written as a Serializable, and a null value is written as well.
        parcel.writeSerializable(showProgramsFrom);
        // Write typed array-list to parcel
        parcel.writeTypedList(programItems);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }
}
