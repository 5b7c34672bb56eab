/*
 * List item model that polls for its own data while it is bound and still waiting on async work. A
 * timer repeatedly sends queryEvent(). A subscription on the shared ModelProcessingBus passes
 * every model with the same uid, together with the bound holder, to onProcessingResult. bind
 * starts both subscriptions and replaces any earlier pair. onViewDetachedFromWindow cancels them,
 * and the timer also ends on its own once modelReady becomes true. ModelProcessingBus is one
 * process-wide instance that delivers each sent model to every subscribed filter.
 */
package com.mirovel.tv.details.datasheet;

import android.os.Parcel;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.ixrenex.commons.helpers.LongTaskOnIOScheduler;
import com.ixrenex.commons.helpers.RxUtils;
import com.mirovel.tv.eventbus.EventBuilder;
import com.mirovel.tv.eventbus.EventDeliverable;
import com.mirovel.tv.exception.RxLogger;
import com.mirovel.tv.lists.ItemViewModel;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func1;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

import trikita.log.Log;

public abstract class AsyncLoadingViewModel extends ItemViewModel {

    protected Subscription mProcessingBusSub;
    protected Subscription mProcessingTimerSub;
    /**
     * Read on bind and on every timer tick. Once it is true, takeWhile ends the timer and later
     * binds start nothing.
     */
    public boolean modelReady = false;

    private LongTaskOnIOScheduler mLongTaskOnIOScheduler = new LongTaskOnIOScheduler();

    protected AsyncLoadingViewModel() {}

    protected AsyncLoadingViewModel(Parcel in) {
        super(in);
    }


    @Override
    public void bind(DataBindingEpoxyModel.DataBindingHolder holder) {
        super.bind(holder);


        // Polling starts only when the model reports async work that is not ready yet. Otherwise
        // bind leaves both subscriptions untouched.
        if(shouldProcessAsync() && !modelReady) {
            // Old subscriptions are dropped first, so rebinding the same model never leaves a
            // second timer and listener running.
            RxUtils.unsubscribeIfNotNull(mProcessingBusSub);
            RxUtils.unsubscribeIfNotNull(mProcessingTimerSub);
            mProcessingBusSub = subscribeToProcessingBus(holder);
            mProcessingTimerSub = subscribeToProcessingTimer();
        }
    }

    @Override
    public void onViewAttachedToWindow(DataBindingEpoxyModel.DataBindingHolder holder) {
        super.onViewAttachedToWindow(holder);
    }


    public abstract Func1<ItemViewModel, Boolean> modelFilter();

    public abstract boolean shouldProcessAsync();

    public abstract <T extends AsyncLoadingViewModel> T cloneMe();

    /**
     * The default does nothing. Subclasses override it to apply a bus result to the holder that
     * was captured when polling started.
     */
    protected <T extends AsyncLoadingViewModel> void onProcessingResult(T detailContentItemType,
                                                          DataBindingEpoxyModel.DataBindingHolder holder) {
    }


    private Subscription subscribeToProcessingTimer() {
        // With the default 50 ms this sends about 20 query events per second until the model is
        // ready or the view is detached.
        return Observable.interval(queryRateInMillis(), TimeUnit.MILLISECONDS)
                .takeWhile(i -> !modelReady)
                .doOnError(throwable -> {
                    RxLogger.logRxError().call(throwable);
                })
                .subscribe((i) -> {
                    queryEvent().send();
                });
    }

    private Subscription subscribeToProcessingBus(DataBindingEpoxyModel.DataBindingHolder holder) {
        // Matches any AsyncLoadingViewModel on the bus whose uid equals this model's uid, not only
        // this instance.
        return ModelProcessingBus.getInstance().toObservable(itemVM ->
                itemVM instanceof AsyncLoadingViewModel && uid.equals(((AsyncLoadingViewModel)itemVM).uid()))
                .doOnError(throwable -> {
                    RxLogger.logRxError().call((Throwable) throwable);
                })
                .onBackpressureBuffer(100_000)
                .subscribeOn(mLongTaskOnIOScheduler.performMeOn())
                .observeOn(mLongTaskOnIOScheduler.notifyMeOn())
                .subscribe(datasheetItemViewModel -> {
                    onProcessingResult((AsyncLoadingViewModel) datasheetItemViewModel, holder);
                });
    }


    /**
     * Timer period in milliseconds. A subclass returning 200 would send five queries per second
     * instead of twenty.
     */
    protected long queryRateInMillis(){
        return 50;
    }


    /**
     * The event carries this model's uid and the model itself as parameters.
     */
    protected EventBuilder queryEvent(){
        return EventBuilder
                .withItemAndType(2131820546, 2131820566)
                .addParam(2131820603, uid)
                .addParam(2131820614, this);
    }

    @Override
    public void onViewDetachedFromWindow(DataBindingEpoxyModel.DataBindingHolder holder) {
        super.onViewDetachedFromWindow(holder);

        // Detaching cancels both subscriptions. Polling resumes only through a later bind while
        // modelReady is still false.
        RxUtils.unsubscribeIfNotNull(mProcessingBusSub);
        RxUtils.unsubscribeIfNotNull(mProcessingTimerSub);
    }



    public static class ModelProcessingBus<T extends AsyncLoadingViewModel>
            implements EventDeliverable<T> {

        /**
         * Subscribers receive only models sent after they subscribed. The SerializedSubject
         * wrapper makes onNext calls from several threads safe.
         */
        final Subject<T, T> mBus;


        /**
         * Holder idiom: the single instance is created when SInstanceHolder is first loaded, which
         * the JVM does once.
         */
        public static ModelProcessingBus getInstance() {
            return SInstanceHolder.sInstance;
        }

        private static class SInstanceHolder {
            private static final ModelProcessingBus sInstance = new ModelProcessingBus<>();
        }

        private ModelProcessingBus() {
            this.mBus = new SerializedSubject<>(PublishSubject.<T>create());
        }

        public ModelProcessingBus send(T object) {
            // Every sent model is logged with its uid, title and both state flags. A null object
            // throws here before reaching the bus.
            Log.d("[ModelProcessingBus]", "-->", "uid",  object.uid, object.title, "process", object.shouldProcessAsync(), "ready", object.modelReady);
            mBus.onNext((T)object);
            return this;
        }

        @Override
        public void deliver(T object) {
            // deliver is the EventDeliverable entry point and behaves exactly like send.
            send(object);
        }

        /**
         * Each call returns a new filtered view of the same subject, and nothing is replayed to
         * late subscribers.
         */
        public Observable<T> toObservable(Func1<T, Boolean> function) {
            return mBus.filter(function);
        }
    }

}
