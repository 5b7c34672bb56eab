/*
 * Shows the data sheet of a directing item and fills in its stagings once the model has finished
 * loading in the background. newInstance() builds the fragment from copied arguments, and
 * onProcessingResult() receives each processed model. A matching model that reports modelReady
 * stops the processing bus and timer subscriptions, then updates the section button bar and then
 * the section rows in detailViewAdapter.
 */
package com.mirovel.tv.details.datasheet;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.ixrenex.commons.helpers.BundleWrapper;
import com.ixrenex.commons.helpers.RxUtils;
import com.mirovel.tv.R;
import com.mirovel.tv.details.programs.TheaterEventItemViewModel;
import com.mirovel.tv.details.sections.SectionViewModel;
import com.mirovel.tv.exception.RxLogger;
import com.mirovel.tv.lists.ItemViewModel;

import java.util.concurrent.atomic.AtomicInteger;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

import trikita.log.Log;

public class DirectingDataSheetFragment extends AsyncLoadingDataSheetFragment {

  public static DirectingDataSheetFragment newInstance(@Nullable BundleWrapper wargs) {
    DirectingDataSheetFragment f = new DirectingDataSheetFragment();

    // A null wrapper still gets an empty Bundle, so the fragment always has non-null arguments.
    if (wargs != null) {
      Bundle args = wargs.copy()
          .clear(f.argumentsToRetain())
          .getBundle();
      f.setArguments(args);
    } else {
      Bundle args = new Bundle();
      f.setArguments(args);
    }

    Log.w("newInstance ", f.getFragmentTag());
    Log.v(f.getArgumentBundle());

    // The screen-view analytics event is sent during creation, before the fragment is returned to
    // the caller.
    f.getScreenViewAnalyticsEvent().send();

    return f;
  }

  @Override public String getDataSheetId() {
    // Theater events are keyed by their detailId; any other model uses its uid.
    ItemViewModel model = getModel();
    return  model instanceof TheaterEventItemViewModel ?
        ((TheaterEventItemViewModel)model).detailId : model.uid();
  }

  @Override public void onProcessingResult(AsyncLoadingViewModel model) {

    // The cast in flatMap depends on the filter letting through only DirectingDataSheetViewModel
    // items with a matching uid. Results for other models are dropped.
    Observable.just(model)
        .filter(new Func1<ItemViewModel, Boolean>() {
          @Override public Boolean call(ItemViewModel item) {
            return item instanceof DirectingDataSheetViewModel
                && getDetailId().equals(item.uid());
          }
        })
        .flatMap(new Func1<ItemViewModel, Observable<DirectingDataSheetViewModel>>() {
          @Override
          public Observable<DirectingDataSheetViewModel> call(ItemViewModel item) {
            return Observable.just((DirectingDataSheetViewModel) item);
          }
        })
        .subscribe(new Action1<DirectingDataSheetViewModel>() {
          @Override public void call(DirectingDataSheetViewModel mLoadedModel) {

            Log.w("onProcessingResult", mLoadedModel.uid(), mLoadedModel.modelReady);
            Log.d(mLoadedModel.stagings);

            // A model that is not ready yet is only logged and the subscriptions stay open for a
            // later result. Once it is ready, both subscriptions are cancelled first so no further
            // results arrive while the adapter is being changed.
            if (mLoadedModel.modelReady) {
              RxUtils.unsubscribeIfNotNull(mProcessingBusSub);
              RxUtils.unsubscribeIfNotNull(mProcessingTimerSub);

              // The bar is updated before the section rows, so the dates tab visibility matches
              // the rows inserted next.
              updateSectionBar(mLoadedModel);
              updateSectionModels(mLoadedModel);
            }

          }
        });

  }

  private void updateSectionBar(final DirectingDataSheetViewModel model) {
    // prepare the stagings tab
    detailViewAdapter.findPositionOfModel(new Func1<ItemViewModel, Boolean>() {
      @Override public Boolean call(ItemViewModel item) {
        return item instanceof SectionButtonBarViewModel;
      }
    }).subscribe(new Action1<Integer>() {
      @Override public void call(Integer position) {
        SectionButtonBarViewModel sbbm = (SectionButtonBarViewModel)
            detailViewAdapter.getModelAt(position);

        Observable.from(sbbm.sectionItems())
            .filter(new Func1<SectionViewModel, Boolean>() {
              @Override public Boolean call(SectionViewModel section) {
                return section.id() == R.string.section_type_dates;
              }
            })
            .subscribe(new Action1<SectionViewModel>() {
              @Override public void call(SectionViewModel section) {
                section.visible(!model.stagings().isEmpty());
              }
            });

        detailViewAdapter.notifyItemChanged(position);
      }
    });
  }

  private void updateSectionModels(final DirectingDataSheetViewModel model) {

    // Looks for a section header row; only the dates header gets stagings inserted below it, and
    // other section headers are left alone.
    detailViewAdapter.findPositionOfModel(new Func1<ItemViewModel, Boolean>() {
      @Override public Boolean call(ItemViewModel item) {
        return item instanceof SectionViewModel;
      }
    }).doOnError(new Action1<Throwable>() {
      // On a lookup error the error is logged and both processing subscriptions are cancelled.
      @Override public void call(Throwable t) {
        RxLogger.logRxError().call(t);
        RxUtils.unsubscribeIfNotNull(mProcessingTimerSub);
        RxUtils.unsubscribeIfNotNull(mProcessingBusSub);
      }
    }).subscribe(new Action1<Integer>() {
      @Override public void call(Integer position) {
        // AtomicInteger is a mutable counter that the anonymous Action1 below can change, which a
        // plain int local cannot be. Example: with the dates header at position 4 and three
        // stagings, they are added at 5, 6 and 7 in list order.
        AtomicInteger index = new AtomicInteger(position);
        SectionViewModel svm = (SectionViewModel)
            detailViewAdapter.getModelAt(index.get());

        if (svm.sectionType.id == R.string.section_type_dates) {
          Log.d("updateSectionModels", svm.sectionType, model.stagings());
          svm.visible(!model.stagings().isEmpty());
          detailViewAdapter.notifyItemChanged(index.get());

          // insert the stagings right after the section header
          Observable.from(model.stagings())
              .subscribe(new Action1<TheaterStagingViewModel>() {
                @Override public void call(TheaterStagingViewModel staging) {
                  detailViewAdapter.addModelAt(index.incrementAndGet(), staging);
                }
              });
        }
      }
    }, new Action1<Throwable>() {
      // An onError handler is still passed so RxJava does not throw OnErrorNotImplementedException
      // when an error reaches subscribe.
      @Override public void call(Throwable t) {
        // already logged and handled in doOnError
      }
    });

  }

}
