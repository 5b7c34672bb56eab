/*
 * A single channel for lists of app-bar item models: send or deliver pushes a list to whoever
 * observes toObservable() at that moment.
 */
package com.mirovel.tv.appbar;

import com.mirovel.tv.eventbus.EventDeliverable;
import com.mirovel.tv.lists.ItemViewModel;

import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

import trikita.log.Log;

public class AppbarModelBus implements EventDeliverable<List<ItemViewModel>> {
  private AppbarModelBus() { }

  /**
   * The single instance is created when this holder class is first loaded, on the first
   * getInstance call.
   */
  private static class SInstanceHolder {
    private static final AppbarModelBus sInstance = new AppbarModelBus();
  }

  public static AppbarModelBus getInstance() {
    return SInstanceHolder.sInstance;
  }

  /**
   * Serialized so that calls to onNext from several threads arrive one at a time; a publish
   * subject replays nothing, so lists sent before subscribing are lost.
   */
  final Subject<List<ItemViewModel>, List<ItemViewModel>> mBus = new SerializedSubject<>(PublishSubject.create());

  public AppbarModelBus send(List<ItemViewModel> list) {
    // A null list throws here, before anything is emitted.
    Log.d("send", "uid", list.size());
    mBus.onNext(list);
    return this;
  }

  @Override
  public void deliver(List<ItemViewModel> value) {
    send(value);
  }

  public Observable<List<ItemViewModel>> toObservable() {
    return mBus;
  }
}
