/*
 * Base class for detail fragments whose content keeps loading after the model is ready.
 * onModelReady starts two subscriptions. A 200 ms timer sends a query event that carries the
 * detail id. A listener on asyncProcessingBus passes matching AsyncLoadingViewModel updates to
 * onProcessingResult. Both subscriptions are kept in fields so that any teardown path can cancel
 * them: a finished model, an error or completion unsubscribes both, which stops the polling.
 */
package com.mirovel.tv.details.datasheet;

import com.ixrenex.commons.helpers.RxUtils;
import com.mirovel.tv.appframework.helpers.PresentationSubscriber;
import com.mirovel.tv.details.DetailFragment;
import com.mirovel.tv.eventbus.EventBuilder;
import com.mirovel.tv.exception.RxLogger;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;

import trikita.log.Log;

public abstract class AsyncLoadingDataSheetFragment extends DetailFragment {

    protected Subscription mProcessingBusSub;
    protected Subscription mProcessingTimerSub;

    @Override
    public void onModelReady(){
        mLayoutReady = true;

        Log.d("onModelReady", mLayoutReady);

        // Each time the model becomes ready, the list returns to its top item before polling
        // starts.
        mRecyclerView.scrollToPosition(0);

        loadHiddenAdds();

        // The fields let each callback cancel the other subscription, and ensureSubs() also holds
        // both so they are cleared with the fragment's other subscriptions.
        mProcessingBusSub = subscribeToProcessingBus();
        mProcessingTimerSub = subscribeToProcessingTimer();

        ensureSubs().add(mProcessingBusSub);
        ensureSubs().add(mProcessingTimerSub);

    }


    private Subscription subscribeToProcessingTimer() {
        return Observable.interval(200, TimeUnit.MILLISECONDS)
                .doOnError(throwable -> {
                    // A timer error cancels both subscriptions before the error is logged, so the
                    // bus listener does not outlive the polling.
                    RxUtils.unsubscribeIfNotNull(mProcessingTimerSub);
                    RxUtils.unsubscribeIfNotNull(mProcessingBusSub);
                    RxLogger.logRxError().call(throwable);
                })
                .subscribe((i) -> {
                    // Each tick sends one event with getDetailId() as a parameter, about five per
                    // second, until mProcessingTimerSub is unsubscribed.
                    EventBuilder.withItemAndType(2131820546, 2131820566)
                            .addParam(2131820603, getDetailId())
                            .send();
                });
    }

    private Subscription subscribeToProcessingBus(){
        Log.d("subscribeToProcessingBus");

        return asyncProcessingBus.toObservable(o -> {
                    // The filter is also the stop signal. A model for this detail that no longer
                    // needs async processing cancels both subscriptions and is dropped. Only
                    // models for this detail that are still processing reach onNext.
                    if (!(o instanceof AsyncLoadingViewModel)) {
                        return false;
                    }
                    AsyncLoadingViewModel model = (AsyncLoadingViewModel) o;
                    boolean sameDetail = getDetailId().equals(model.uid());
                    if (sameDetail && !model.shouldProcessAsync()) {
                        // processing has finished, stop polling
                        RxUtils.unsubscribeIfNotNull(mProcessingTimerSub);
                        RxUtils.unsubscribeIfNotNull(mProcessingBusSub);
                    }
                    return sameDetail && model.shouldProcessAsync();
                })
                .onBackpressureBuffer(100_000)
                .subscribeOn(mLongTaskScheduler.performMeOn())
                .observeOn(mLongTaskScheduler.notifyMeOn())
                .subscribe(new PresentationSubscriber<AsyncLoadingViewModel>(){
                    @Override
                    public void onCompleted() {
                        super.onCompleted();

                        //if it gets completed we don't want to keep refreshing the UI anymore
                        RxUtils.unsubscribeIfNotNull(mProcessingTimerSub);
                        RxUtils.unsubscribeIfNotNull(mProcessingBusSub);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // An error runs the same teardown as completion, so polling never
                        // continues after a failed stream.
                        onCompleted();
                    }

                    @Override
                    public void onNext(AsyncLoadingViewModel asyncLoadingViewModel) {
                        onProcessingResult(asyncLoadingViewModel);
                    }
                });
    }


    /**
     * Called on the notifyMeOn scheduler for each bus model whose uid equals getDetailId() and
     * whose shouldProcessAsync() is still true.
     */
    public abstract void onProcessingResult(AsyncLoadingViewModel viewModel);
}
