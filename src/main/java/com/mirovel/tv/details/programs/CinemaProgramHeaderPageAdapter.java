/*
 * Backs a date-header pager for a cinema detail screen: each page is one day's program, and its
 * view is a text label showing either a formatted date or the "today" string. initProgramsFrom
 * (which clears first) and preloadProgramsOfDate (which appends) take the cinema model's day
 * programs whose day of year matches the requested dates, off the main scheduler. Each arriving
 * program passes through DailyProgramSubscriber, which drops duplicates and empty days and
 * interleaves ad cells via dailyProgramWithGoaZones and createGoaCell. The copies are then added
 * to mPages in one batch on completion. mPages is the single state behind getCount, bindView and
 * every lookup by position or date.
 */
package com.mirovel.tv.details.programs;

import android.content.Context;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrenex.commons.helpers.DateTimeHelper;
import com.ixrenex.commons.helpers.KeyValuePairs;
import com.ixrenex.commons.helpers.LongTaskOnIOScheduler;
import com.ixrenex.commons.helpers.RxUtils;
import com.ixrenex.widgets.helpers.WidgetUtils;
import com.ixrenex.widgets.viewpager.ViewPagerAdapter;
import com.mirovel.tv.R;
import com.mirovel.tv.appframework.helpers.epoxy.EpoxyControllerCallbacks;
import com.mirovel.tv.details.CinemaDetailViewModel_;
import com.mirovel.tv.developer.DeveloperSettings;
import com.mirovel.tv.eventbus.EventBuilder;
import com.mirovel.tv.exception.ErrorMessageFactory;
import com.mirovel.tv.goads.GoaLoader;
import com.mirovel.tv.lists.ItemViewModel;
import com.mirovel.tv.lists.ListInteraction;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

import rx.Observable;
import rx.functions.Action1;

import trikita.log.Log;

public abstract class CinemaProgramHeaderPageAdapter extends ViewPagerAdapter<TextView> {

    /**
     * Pages in display order; getCount and every lookup read this list, and only the subscriber's
     * onCompleted adds to it.
     */
    private List<DailyProgram> mPages = new ArrayList<>(14);
    private LongTaskOnIOScheduler mLongTaskScheduler = new LongTaskOnIOScheduler();
    private Context mContext;
    private final GoaLoader mGoaLoader;
    ListInteraction listInteraction;
    /**
     * Request parameters shared with the caller; the constructor writes "date" into this same
     * instance, and createGoaCell reads the display tag from it.
     */
    private KeyValuePairs<String, Object> mApiParams;
    private CinemaDetailViewModel_ cinemaModel;

    private final DeveloperSettings developerSettings;

    public CinemaProgramHeaderPageAdapter(DateTime date,
                                          KeyValuePairs<String, Object> apiParams,
                                          CinemaDetailViewModel_ cinemaModel, GoaLoader goaLoader, ListInteraction listInteraction,
                                          Context context,
                                          DeveloperSettings developerSettings) {
        super();
        mApiParams = apiParams;
        this.cinemaModel = cinemaModel;
        mGoaLoader = goaLoader;
        this.listInteraction = listInteraction;
        mContext = context;

        // Stores only the day, e.g. 2 March 2024 becomes "2024-03-02".
        mApiParams.put("date", DateTimeHelper.toStoreableDateString(date, "yyyy-MM-dd"));
        this.developerSettings = developerSettings;
    }


    /**
     * Returns null instead of throwing for an index outside 0..getCount()-1.
     */
    public DateTime dateByPageIndex(int index) {
        if(index >= 0 && index < mPages.size())
            return mPages.get(index).getDate();
        else
            return null;
    }

    /**
     * Only empties the page list; getCount drops to zero, but no data-set change is signalled
     * here.
     */
    public void freeUpHeap() {
        mPages.clear();
    }

    @Override
    public TextView instantiateItem(final ViewGroup container, final int position) {
        Log.d("instantiateItem", position);
        return super.instantiateItem(container, position);
    }


    @Override
    protected TextView createView(ViewGroup container, int position) {
        Log.w("createView: ", position);
        return (TextView) LayoutInflater.from(container.getContext()).inflate(R.layout.item_cinema_detail_header_text, container, false);
    }

    @Override
    protected void bindView(TextView cell, int position) {

        // Guards against binding a position that no longer exists after mPages was cleared or
        // refilled.
        if (position >= 0 && getCount() >= 0 && position < getCount()) {
            final DateTime date = mPages.get(position).getDate();

            // Any date not strictly after now, including past dates, is labelled with the "today"
            // string; later dates use the date formatter with style 20.
            WidgetUtils.setTextOf(cell,
                    (date.isAfter(DateTimeHelper.nowLocal()) ? DateTimeHelper.formatDate(date, 20, mContext) : mContext.getString(R.string.today)));
            developerSettings.setDynamicTextSizeOf(cell, mContext);
        }
    }

    /**
     * Like dateByPageIndex, yields null for an out-of-range position.
     */
    public DailyProgram getPageData(int position) {
        if (position >= 0 && position < getCount())
            return mPages.get(position);
        else
            return null;
    }

    @Override
    protected void restoreViewState(int pageIndex, TextView cell) {
        super.restoreViewState(pageIndex, cell);
    }

    @Override
    protected void saveViewState(int pageIndex, TextView cell) {
        super.saveViewState(pageIndex, cell);
    }

    @Override
    public Parcelable saveState() {
        return super.saveState();
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        super.restoreState(state, loader);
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

    public abstract boolean isGoaItemsEnabled();

    private EpoxyControllerCallbacks callbacks;


    public void setCallbacks(EpoxyControllerCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    /**
     * Rebuilds the pages for the days startDate, startDate+1, … startDate+days-1; with days = 3
     * and a Monday start, Monday to Wednesday are matched by day of year.
     */
    public void initProgramsFrom(DateTime startDate, int days, final Action1<DateTime> cb) {
        Log.w("initProgramsFrom", startDate);
        // The list is cleared synchronously, so the pager reports zero pages until onCompleted
        // adds the new batch.
        mPages.clear();


        Observable.range(0, days)
                .flatMap(i -> Observable.just(startDate.plusDays(i)))

                .flatMap(time -> Observable.from(cinemaModel.programItems())
                        .filter(eventItemViewModel -> eventItemViewModel.getDate().getDayOfYear()
                                == time.getDayOfYear())
                )
                .subscribeOn(mLongTaskScheduler.performMeOn())
                .observeOn(mLongTaskScheduler.notifyMeOn())
                .subscribe(new DailyProgramSubscriber(startDate) {

                    @Override
                    public void onCompleted() {
                        super.onCompleted();

                        // Runs after super.onCompleted, so the callback sees the pages already
                        // added and notified.
                        if (cb != null)
                            cb.call(startDate);
                    }
                });
    }

    /**
     * Unlike initProgramsFrom, this does not clear mPages; a program for a day already present is
     * skipped by onNext.
     */
    public void preloadProgramsOfDate(DateTime date, final Action1<DateTime> cb) {
        Log.w("preloadProgramsOfDate", date);

        Observable.from(cinemaModel.programItems())
                .filter(eventItemViewModel -> eventItemViewModel.getDate().getDayOfYear() == date.getDayOfYear())
                .subscribeOn(mLongTaskScheduler.performMeOn())
                .observeOn(mLongTaskScheduler.notifyMeOn())
                .subscribe(new DailyProgramSubscriber(date) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();

                        if (cb != null)
                            cb.call(date);
                    }
                });
    }

    /**
     * Matches on day of year only, so the first page with the same day in any year wins; returns
     * -1 when no page matches.
     */
    public int getPosByDate(DateTime date) {
        final int N = mPages.size();

        for (int i = 0; i < N; i++) {
            if (mPages.get(i).getDate().getDayOfYear() == date.getDayOfYear())
                return i;
        }

        return -1;
    }

    /**
     * Collects the day programs of one load into mDailyPrograms and publishes them to mPages only
     * when the stream completes, so a failed stream adds nothing.
     */
    class DailyProgramSubscriber extends RxUtils.SubscriberAdapter<DailyProgram> {

        public DailyProgramSubscriber(DateTime startDate) {
            this.mStartDate = startDate;
        }

        List<DailyProgram> mDailyPrograms = new ArrayList<>(14);
        DateTime mStartDate;
        @Override
        public void onCompleted() {
            super.onCompleted();

            mPages.addAll(mDailyPrograms);
            // Single notification for the whole batch, after all pages are in place.
            notifyDataSetChanged();

            Log.d("onCompleted pages size", mPages.size());
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            RxUtils.logRxError().call(e);

            final ErrorMessageFactory.Error error = ErrorMessageFactory.getInstance().create(e);
            // Chooses between two event item ids depending on whether the error should be shown as
            // an alert, and attaches the error's message resource.
            EventBuilder.withItemAndType(error.showAsAlert() ? 2131820549 : 2131820624, 2131820554)
                    .addParam(2131820614, error.getMessageRes())
                    .send();
        }


        @Override
        public void onNext(DailyProgram dailyProgram) {
            super.onNext(dailyProgram);
            // DailyProgram equality compares only the day of year, so this skips any day already
            // shown or already pending in this load.
            if (mPages.contains(dailyProgram) || mDailyPrograms.contains(dailyProgram))
                return;

            if (dailyProgram.isEmpty())
                return;

            final DateTime date = dailyProgram.getDate();
            // Builds a fresh program for the same date instead of reusing the source list, so ad
            // cells are added to the copy and the model's list is left as it is.
            final DailyProgram program = new DailyProgram<>().setDate(date);
            // As written, this chain uses no scheduler, so program is fully filled before it is
            // added to mDailyPrograms.
            dailyProgramWithGoaZones((List<ItemViewModel>) dailyProgram)
                    .flatMap(Observable::<ItemViewModel>just)
                    .subscribe(program::add);

            Log.d("add new page", program);
            Log.v(program);

            mDailyPrograms.add(program);
        }
    }

    /**
     * Emits each item followed by at most one ad cell. Every item gets the first zone, except that
     * the last item gets the second zone when it is not at index 4. With 6 items, indexes 0 to 4
     * use the first zone and index 5 the second. With exactly 5 items, the last item is index 4
     * and keeps the first zone.
     */
    private Observable<ItemViewModel> dailyProgramWithGoaZones(final List<ItemViewModel> items) {
        return Observable.range(0, items.size())
                .flatMap(index -> {
                    final ItemViewModel model = items.get(index);
                    final String goaZone =
                            (index != 4 ?

                                    (index == items.size() - 1 ?
                                            "adoceanindexhuvgjpolgolr"
                                            : "adoceanindexhushqfcjqsgm")

                                    : "adoceanindexhushqfcjqsgm");

                    return Observable.just(model)
                            .concatWith(createGoaCell(DateTimeHelper.nowLocal().getMillis(), goaZone));
                });
    }

    /**
     * Returns an empty stream when ads are disabled or the zone is empty, so callers can always
     * concat the result.
     */
    protected Observable<ItemViewModel> createGoaCell(long workedTimeMills, String goaZone) {
        if (!isGoaItemsEnabled() || TextUtils.isEmpty(goaZone))
            return Observable.empty();


        final String displayTag = (String) mApiParams.get("KEY_DISPLAY_TAG");

        Log.d("createWithTag Goa cell with zone", goaZone);
        return Observable.just(mGoaLoader.createWithTag(goaZone, displayTag, 99, mContext)
                .with(mGoaLoader, null, mContext)
                .height(-2));
    }


}
