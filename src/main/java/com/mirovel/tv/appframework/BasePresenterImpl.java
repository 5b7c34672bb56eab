package com.mirovel.tv.appframework;

import com.ixrenex.commons.helpers.RxUtils;
import com.mirovel.tv.appframework.helpers.PresentationSubscriber;
import com.mirovel.tv.eventbus.EventBuilder;
import com.mirovel.tv.eventbus.RxBus;
import com.mirovel.tv.exception.ErrorMessageFactory;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import trikita.log.Log;

/**
 * Base of the presenters. While resumed, it receives the app events that pass
 * {@link #filterEvent(EventBuilder)} in {@link #onEvent(EventBuilder)}, on the main thread.
 */
public abstract class BasePresenterImpl implements AppMvp.Presenter {

    protected AppMvp.LongTaskBaseView mView;

    private Subscription mEventSubscription;

    @Override
    public void setView(AppMvp.LongTaskBaseView view) {
        mView = view;
        initialize();
    }

    @Override
    public void initialize() {
        Log.d(getClass().getSimpleName(), "initialize");
    }

    /**
     * Subscribes to the app events; a second resume without a pause keeps the first subscription.
     */
    @Override
    public void resume() {
        if (mEventSubscription != null && !mEventSubscription.isUnsubscribed()) {
            return;
        }
        mEventSubscription = RxBus.getInstance().toObservable()
                .filter(this::filterEvent)
                .onBackpressureBuffer(100_000)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PresentationSubscriber<EventBuilder>() {
                    @Override
                    public void onNext(EventBuilder eventBuilder) {
                        onEvent(eventBuilder);
                    }
                });
    }

    @Override
    public void pause() {
        RxUtils.unsubscribeIfNotNull(mEventSubscription);
        mEventSubscription = null;
    }

    /**
     * Drops the caches the presenter can rebuild. Subclasses clear theirs and call super.
     */
    public void freeUpHeap() {
        Log.d(getClass().getSimpleName(), "freeUpHeap");
    }

    @Override
    public void destroy() {
        pause();
        mView = null;
    }

    /**
     * @return whether {@link #onEvent(EventBuilder)} should receive the event
     */
    protected abstract Boolean filterEvent(EventBuilder eventBuilder);

    /**
     * Handles an app event that passed {@link #filterEvent(EventBuilder)}.
     */
    public abstract void onEvent(EventBuilder eventBuilder);

    /**
     * Subscriber of the presenter's tasks: an error is logged and shown by the view, if the
     * presenter still has one.
     */
    protected class PresenterSubscriber<T> extends PresentationSubscriber<T> {

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            if (mView != null) {
                mView.showError(ErrorMessageFactory.create(e));
            }
        }
    }
}
