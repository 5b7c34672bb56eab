/*
 * Keeps one list of per-day program pages for a single TV channel and gives a ViewPager a date
 * header TextView for each page. initProgramsFrom loads a run of consecutive days, while
 * preloadProgramsOfDate loads a single day. Both write their request values into the shared
 * mApiParams map, pass an Observable to listInteraction, and hand results to a
 * DailyTVProgramSubscriber. That subscriber builds each page with ad cells and reminders, then
 * appends its pages to mPages and notifies the pager on completion. Reminders and the ad switch
 * are read while pages are built, so they must be set before a load to take effect.
 */
package com.mirovel.tv.details.programs;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fernandocejas.arrow.collections.Lists;
import com.ixrenex.commons.helpers.DateTimeHelper;
import com.ixrenex.commons.helpers.KeyValuePairs;
import com.ixrenex.commons.helpers.RxUtils;
import com.ixrenex.widgets.helpers.WidgetUtils;
import com.ixrenex.widgets.viewpager.ViewPagerAdapter;
import com.mirovel.tv.developer.DeveloperSettings;
import com.mirovel.tv.eventbus.EventBuilder;
import com.mirovel.tv.exception.ErrorMessageFactory;
import com.mirovel.tv.goads.GoaLoader;
import com.mirovel.tv.lists.ItemViewModel;
import com.mirovel.tv.lists.ListInteraction;
import com.mirovel.tv.lists.TVChannelItemViewModel;
import com.mirovel.tv.lists.TVChannelItemViewModel_;
import com.mirovel.tv.lists.data.entity.TVNotificationEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

import org.joda.time.DateTime;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

import trikita.log.Log;

/**
 * Each page's view is only a date header; the program items of a page stay in mPages and are read
 * through getPageData.
 */
public class TVProgramHeaderPageAdapter extends ViewPagerAdapter<TextView> {
    /**
     * Pages in the order the subscribers appended them. initProgramsFrom and freeUpHeap empty it.
     */
    private List<DailyProgram> mPages = new ArrayList<>(14);
    /**
     * Reminders are matched by program id against event uid during onNext. setUserReminders
     * replaces this list rather than merging into it.
     */
    private List<TVNotificationEntity> mUserReminders = Lists.newArrayList();
    private final TVChannelItemViewModel_ channelModel;
    private final GoaLoader goaLoader;
    private final DeveloperSettings developerSettings;
    ListInteraction listInteraction;
    /**
     * One map shared by every load and by createGoaCell. Each load writes the date, action, list
     * type and channel id into this same map.
     */
    private KeyValuePairs<String, Object> mApiParams;
    private Context mContext;
    /**
     * When false, createGoaCell yields no ad cells.
     */
    private boolean mGoaZonesEnabled;

    @Inject
    public TVProgramHeaderPageAdapter(DateTime date, KeyValuePairs<String, Object> apiParams, TVChannelItemViewModel_ channelItemViewModel, GoaLoader goaLoader, ListInteraction listInteraction, Context appComponent, DeveloperSettings developerSettings) {
        this.mApiParams = apiParams;
        channelModel = channelItemViewModel;
        this.listInteraction = listInteraction;
        this.mContext = appComponent;
        this.mApiParams.put("date", DateTimeHelper.toStoreableDateString(date, "yyyy-MM-dd"));
        this.goaLoader = goaLoader;
        this.developerSettings = developerSettings;
    }

    /**
     * Returns null rather than throwing for an index outside 0 to count-1, e.g. pos 3 when there
     * are 3 pages.
     */
    public DateTime dateByPageIndex(int pos) {
        if (pos >= 0 && pos < mPages.size())
            return mPages.get(pos).getDate();

        return null;
    }

    /**
     * Does not notify the pager, so a pager that is showing keeps its old count until the next
     * notifyDataSetChanged.
     */
    public void freeUpHeap() {
        mPages.clear();
    }

    @Override
    public TextView instantiateItem(ViewGroup container, int position) {
        Log.d("instantiateItem", position);
        return super.instantiateItem(container, position);
    }

    @Override
    protected TextView createView(ViewGroup container, int position) {
        Log.w("createView: ", position);
        return (TextView) LayoutInflater.from(container.getContext())
                .inflate(2131493042, container, false);
    }

    @Override
    protected void bindView(TextView header, int position) {
        // An out-of-range position leaves the header unbound. Only a date after the current local
        // time gets a formatted date; any other date gets a fixed string resource. Because
        // initProgramsFrom pages start at midnight, today's page (00:00, before a now of 15:00)
        // gets the fixed string, and tomorrow's gets a formatted date.
        if (position >= 0 && getCount() >= 0 && position < getCount()) {
            DateTime date = mPages.get(position).getDate();
            String typeDateStr = date.isAfter(DateTimeHelper.nowLocal()) ?
                    DateTimeHelper.formatDate(date,
                            20, mContext) :
                    mContext.getString(2131820818);
            WidgetUtils.setTextOf(header, typeDateStr);
            developerSettings.setDynamicTextSizeOf(header, mContext);
        }
    }

    @Override
    public int getCount() {
        return mPages.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Log.d("destroyItem", position, object);
        super.destroyItem(container, position, object);
    }

    public DailyProgram getPageData(int pos) {
        return pos >= 0 && pos < getCount() ? mPages.get(pos) : null;
    }

    /**
     * Stores the given list itself. Only pages built after this call get its reminders, because
     * they are copied onto events in onNext.
     */
    public TVProgramHeaderPageAdapter setUserReminders(List<TVNotificationEntity> userReminders) {
        Log.d("setUserReminders", userReminders);
        mUserReminders = userReminders;
        return this;
    }

    /**
     * Clears the pages and notifies the pager first, so no pages show while loading. Then it
     * requests one DailyProgram for each of pages consecutive days, starting at date's midnight.
     * For 10 March 15:00 and pages 3, the days are 10, 11 and 12 March at 00:00. A non-null
     * onCompleted receives the original date after the subscriber has appended the pages.
     */
    public void initProgramsFrom(DateTime date, int pages, Action1<DateTime> onCompleted) {
        mPages.clear();
        notifyDataSetChanged();
        // This raw DateTime is replaced by a yyyy-MM-dd string for each day inside the stream
        // below.
        mApiParams.put("date", date);
        mApiParams.put("ApiAction", "ListOf")
                .put("LIST_TYPE", "tv-event-list")
                .put("channel_id", channelModel.uid());
        DateTime earliestDate = date.withTimeAtStartOfDay();
        DateTime now = DateTimeHelper.nowLocal();
        Log.w("initProgramsFrom", earliestDate, "count", pages);
        listInteraction.execute(Observable.range(0, pages)
                        .flatMap(integer -> Observable.just(earliestDate.plusDays(integer)))
                        .flatMap((Func1<DateTime, Observable<DailyProgram<TVEventItemViewModel>>>) date1 -> {
                            mApiParams.put("date", DateTimeHelper.toStoreableDateString(date1, "yyyy-MM-dd"));
                            // Keeps the programs of the day, including those until 4 AM of the next day.
                            Func1<TVEventItemViewModel, Boolean> dateFilter = tvEventItemViewModel ->
                                    tvEventItemViewModel.start.compareTo(date1) >= 0 &&
                                            tvEventItemViewModel.start.compareTo(date1.plusDays(1).plusHours(4)) < 0;

                            return Observable.just(channelModel)
                                    .flatMap(tvChannelItemViewModel_ -> {
                                        TVChannelItemViewModel model = tvChannelItemViewModel_;
                                        // The service is called only when the channel model has no
                                        // program items. Otherwise the model's items are reused
                                        // for every day, and dateFilter picks out each day's
                                        // slice.
                                        if (model.programItems().isEmpty()) {
                                            return listInteraction.tvProgramForDate(mApiParams);
                                        }
                                        return Observable.just(model);
                                    })
                                    .flatMap(model -> programItemStream(model, date1))
                                    .filter(dateFilter)
                                    .toList()
                                    .flatMap(list -> Observable.just(new DailyProgram<>(date1, list)));
                        }),
                new DailyTVProgramSubscriber(date) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        if (onCompleted != null)
                            onCompleted.call(date);
                    }
                });
    }

    /**
     * When the tab's day-of-year equals today's and the model is not ready, this sets
     * showProgramsFrom to now and streams the items of the finalized model. In every other case it
     * streams the model's current items. Only day-of-year is compared, so the year is ignored.
     */
    private Observable<TVEventItemViewModel> programItemStream(TVChannelItemViewModel model, DateTime dateTab) {
        DateTime now = DateTimeHelper.nowLocal();
        Log.d("programItemStream",
                model.uid(), model.channelName, model.showProgramsFrom, model.modelReady);
        if (dateTab.getDayOfYear() == now.getDayOfYear() && !model.modelReady) {
            model.showProgramsFrom = now;
            model = model.finalizeTVChannelItemModel();
            return Observable.from(model.programItems());
        }
        return Observable.from(model.programItems());
    }

    /**
     * Loads one day by request without clearing mPages and without the date filter, so every item
     * in the response goes onto the page. The subscriber appends that page after any existing
     * pages unless an equal page is already present or pending.
     */
    public void preloadProgramsOfDate(final DateTime date, final Action1<DateTime> onCompleted) {
        Log.w("preloadProgramsOfDate", date);
        String dateStr = DateTimeHelper.toStoreableDateString(date, "yyyy-MM-dd");
        mApiParams.put("ApiAction", "ListOf")
                .put("LIST_TYPE", "tv-event-list")
                .put("date", dateStr)
                .put("channel_id", channelModel.uid());
        listInteraction.execute(listInteraction.tvProgramForDate(mApiParams)
                        .flatMap(model -> Observable.from(model.programItems()))
                        .toList()
                        .flatMap(list -> Observable.just(new DailyProgram<>(date, list))),
                new DailyTVProgramSubscriber(date) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        if (onCompleted != null)
                            onCompleted.call(date);
                    }
                });
    }

    /**
     * Matches on day-of-year alone and returns the first matching index, or -1 if none. For pages
     * of 10 to 12 March, a date of 11 March 20:00 gives 1.
     */
    public int getPosByDate(DateTime date) {
        for (int i = 0, len = mPages.size(); i < len; i++) {
            if (mPages.get(i).getDate().getDayOfYear() == date.getDayOfYear()) {
                return i;
            }
        }

        return -1;
    }

    public TVChannelItemViewModel_ getChannelModel() {
        return channelModel;
    }

    /**
     * Read while onNext builds pages, so it affects only pages built after this call.
     */
    public TVProgramHeaderPageAdapter setGoaZonesEnabled(boolean goaZonesEnabled) {
        mGoaZonesEnabled = goaZonesEnabled;
        return this;
    }

    /**
     * Inserts ad cells around events and casts every element to TVEventItemViewModel. The first
     * event with progressPercent above zero gets a cell before it; the counter lets this happen
     * once per call. The last item gets a cell after it unless it took that branch. Other items
     * get an empty position name, which yields no cell. For four events where index 1 is in
     * progress, the order is e0, ad, e1, e2, e3, ad.
     */
    private Observable<ItemViewModel> dailyProgramWithGoaZones(List<ItemViewModel> data) {
        // The lambda below cannot reassign a local, so an AtomicInteger serves as the once-only
        // flag.
        final AtomicInteger showingFallbackGoa = new AtomicInteger(0);
        return Observable.range(0, data.size())
                .flatMap(index -> {
                    boolean lastItem = index == data.size() - 1;
                    TVEventItemViewModel item = (TVEventItemViewModel) data.get(index);
                    item.start.withTime(12, 0, 0, 0);
                    if (item.progressPercent > 0 && showingFallbackGoa.get() == 0) {
                        showingFallbackGoa.incrementAndGet();
                        return createGoaCell(index, "adoceanindexhushqfcjqsgm")
                                .concatWith(Observable.just(item));
                    } else {
                        String positionName = (lastItem) ? "adoceanindexhuvgjpolgolr" : "";
                        return Observable.<ItemViewModel>just(item)
                                .concatWith(createGoaCell(index, positionName));
                    }
                });
    }

    /**
     * Returns a single wrap-content ad cell, or an empty Observable when zones are off or the
     * position name is empty, so callers can concat the result unconditionally. The display tag is
     * read from the shared map's KEY_DISPLAY_TAG entry and cast to String.
     */
    protected Observable<ItemViewModel> createGoaCell(long id, String positionName) {
        if (mGoaZonesEnabled && !TextUtils.isEmpty(positionName)) {
            String displayTag = (String) mApiParams.get("KEY_DISPLAY_TAG");
            Log.d("createWithTag Goa cell", displayTag, positionName);
            return Observable.just(goaLoader.createWithTag(positionName, displayTag, 99, mContext).with(goaLoader, null, mContext).height(ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return Observable.empty();
    }

    /**
     * Collects a load's pages in mDailyPrograms and appends them to mPages only in onCompleted, so
     * the pager gets all of a load's pages at once. After onError no onCompleted follows, so
     * nothing from that load is appended.
     */
    class DailyTVProgramSubscriber extends RxUtils.SubscriberAdapter<DailyProgram<ItemViewModel>> {
        List<DailyProgram<ItemViewModel>> mDailyPrograms = new ArrayList<>(14);
        DateTime mStartDate;

        public DailyTVProgramSubscriber(DateTime date) {
            mStartDate = date;
        }

        @Override
        public void onCompleted() {
            super.onCompleted();
            // Appends after existing pages, so a preloaded day goes at the end rather than in date
            // order.
            mPages.addAll(mDailyPrograms);
            Log.d("onCompleted pages size", mPages.size());
            notifyDataSetChanged();
        }

        @Override
        public void onError(Throwable e) {
            // Logs the error, maps it through ErrorMessageFactory, and sends an event whose type
            // depends on showAsAlert and which carries the error's message resource.
            super.onError(e);
            RxUtils.logRxError().call(e);
            ErrorMessageFactory.getInstance();
            ErrorMessageFactory.Error error = ErrorMessageFactory.create(e);
            EventBuilder.withItemAndType(error.showAsAlert() ?
                            2131820549 :
                            2131820624,
                    2131820554)
                    .addParam(2131820614,
                            error.getMessageRes())
                    .send();
        }

        @Override
        public void onNext(DailyProgram<ItemViewModel> dailyProgram) {
            super.onNext(dailyProgram);
            // Skips a page equal to one already shown or pending, then drops empty days, so a day
            // with no events left after filtering gets no page.
            if (!mPages.contains(dailyProgram)
                    && !mDailyPrograms.contains(dailyProgram)) {
                if (dailyProgram.isEmpty()) return;
                DateTime date = dailyProgram.getDate();
                DailyProgram<ItemViewModel> addedProgram = new DailyProgram<ItemViewModel>().setDate(date);
                // Builds a fresh page holding the ad cells plus the events. Each event takes the
                // reminder of every mUserReminders entry whose program id equals its uid, so when
                // several match the last one wins. All sources here are synchronous, so
                // addedProgram is complete before it is stored.
                dailyProgramWithGoaZones(dailyProgram)
                        .flatMap(Observable::just)
                        .subscribe(item -> {
                            if (item instanceof TVEventItemViewModel) {
                                Observable.from(mUserReminders)
                                        .filter(entity -> entity.programId().equals(item.uid()))
                                        .subscribe(entity -> ((TVEventItemViewModel) item).reminder = entity.reminder());
                            }
                            addedProgram.add(item);
                        });
                Log.d("add new page", addedProgram);
                Log.v(addedProgram);
                mDailyPrograms.add(addedProgram);
            }
        }
    }
}
