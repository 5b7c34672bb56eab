/*
 * Shows a movie data sheet whose screening lists are filled in asynchronously. onProcessingResult
 * receives processed view models and acts only on a ready MovieDataSheetViewModel for this detail.
 * It then cancels the processing subscriptions and updates the adapter in two passes:
 * updateSectionBar toggles the date buttons, and updateSectionModels shows the matching section
 * and inserts its screening rows. Both passes find their rows by type in detailViewAdapter.
 */
package com.mirovel.tv.details.datasheet;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixrenex.commons.helpers.BundleWrapper;
import com.ixrenex.commons.helpers.RxUtils;
import com.mirovel.tv.R;
import com.mirovel.tv.details.sections.SectionViewModel;
import com.mirovel.tv.details.sections.TargetViewModel;
import com.mirovel.tv.eventbus.EventParam;
import com.mirovel.tv.exception.RxLogger;

import java.util.concurrent.atomic.AtomicInteger;

import rx.Observable;

import trikita.log.Log;

@SuppressWarnings({"unused", "WeakerAccess"})
public class MovieDataSheetFragment extends AsyncLoadingDataSheetFragment
{

  @NonNull
  public static MovieDataSheetFragment newInstance(
    @Nullable final BundleWrapper args
  ) {
    final MovieDataSheetFragment instance =
      new MovieDataSheetFragment();
    // Without arguments the fragment still gets an empty Bundle, so later argument reads find a
    // bundle rather than null.
    if (args != null) {
      instance.setArguments(args.copy().clear(
        instance.argumentsToRetain()
      ).getBundle());
    } else {
      instance.setArguments(
        new Bundle()
      );
    }
    Log.w("newInstance ", instance.getFragmentTag());
    Log.v(instance.getArgumentBundle());

    // Each call to newInstance sends one screen view event.
    instance.getScreenViewAnalyticsEvent().send();

    return instance;
  }

  /**
   * @return the array of keys of argument saved in the arguments bundle that must be used
   * to create or restore other instances of this fragment
   */
  @Override
  protected String[] argumentsToRetain() {
    return new String[]{
      "TOKEN",
      "DATASHEET_TYPE",
      EventParam.itemType().name,
      EventParam.value().name,
      EventParam.viewModel().name,
      "episode",
      "AnalyticsScreenName"
    };
  }

  @Override
  public void onProcessingResult(@NonNull final AsyncLoadingViewModel processedModel) {
    // The filter drops results of other model types or other details, and getDetailId() must be
    // non-null or equals throws. A result that is not yet ready is only logged.
    Observable.just(processedModel)
              .filter(m -> m instanceof MovieDataSheetViewModel && getDetailId().equals(m.uid()))
              .flatMap(asyncLoadingViewModel -> {
                // The filter passes only a MovieDataSheetViewModel of this detail.
                return Observable.just((MovieDataSheetViewModel) asyncLoadingViewModel);
              })
              .subscribe(model -> {
                Log.w("onProcessingResult", model.uid(), model.modelReady);
                Log.v(model);
                if (model.modelReady) {
                  // Once the model is ready, both processing subscriptions are cancelled before
                  // the adapter is updated; a model that is not ready leaves them running.
                  RxUtils.unsubscribeIfNotNull(mProcessingBusSub);
                  RxUtils.unsubscribeIfNotNull(mProcessingTimerSub);

                  updateSectionBar(model);
                  updateSectionModels(model);
                }

              });
  }

  public String getEpisodeId() {
    // Returns the subType of a TargetViewModel model, or null for any other model, including a
    // null one.
    if (getModel() instanceof TargetViewModel) {
      return ((TargetViewModel) getModel()).subType;
    }
    return null;
  }

  private void updateSectionBar(@NonNull final MovieDataSheetViewModel model) {
    detailViewAdapter.findPositionOfModel(
      itemViewModel -> (itemViewModel instanceof SectionButtonBarViewModel)
    ).subscribe(position -> {

      final SectionButtonBarViewModel sectionBar =
        (SectionButtonBarViewModel) detailViewAdapter.getModelAt(position);

      // Only the two date buttons are touched, and each is visible just when its list has entries.
      // A model with three movie screenings and no TV events shows the movie dates button and
      // hides the TV one.
      Observable.from(sectionBar.sectionItems())
                .filter(sectionItem -> (sectionItem.id() == R.string.section_type_dates) ||
                                       (sectionItem.id() == R.string.section_type_tv_dates))
                .subscribe(sectionItem -> {
                  switch ((int) sectionItem.id()) {
                    case R.string.section_type_dates: {
                      sectionItem.visible(!model.movieEvents().isEmpty());
                      break;
                    }
                    case R.string.section_type_tv_dates: {
                      sectionItem.visible(!model.tvEvents().isEmpty());
                      break;
                    }
                  }
                });

      // The bar row is redrawn once, after all its items have been updated.
      detailViewAdapter.notifyItemChanged(position);
    });
  }

  private void updateSectionModels(@NonNull final MovieDataSheetViewModel model) {
    detailViewAdapter.findPositionOfModel(
      (itemViewModel) -> (itemViewModel instanceof SectionViewModel)
    ).doOnError(throwable -> {
      RxLogger.logRxError().call(throwable);
      RxUtils.unsubscribeIfNotNull(mProcessingTimerSub);
      RxUtils.unsubscribeIfNotNull(mProcessingBusSub);
    }).subscribe(position -> {
      // An AtomicInteger gives the lambdas below a mutable counter, and each event goes one past
      // the previous one. A header at position 4 with three screenings gets them at 5, 6 and 7, in
      // list order.
      final AtomicInteger currentPosition = new AtomicInteger(position);
      final SectionViewModel sectionModel =
        (SectionViewModel) detailViewAdapter.getModelAt(currentPosition.get());

      Log.d("updateSectionModels", sectionModel.sectionType);

      switch (sectionModel.sectionType.id) {

        case R.string.section_type_dates: {
          // The section header is shown only when the list has entries; with an empty list no rows
          // are added.
          sectionModel.visible(!model.movieEvents().isEmpty());
          detailViewAdapter.notifyItemChanged(currentPosition.get());
          Observable.from(model.movieEvents())
                    .subscribe(screening -> {
                      detailViewAdapter.addModelAt(currentPosition.incrementAndGet(), screening);
                    });
          break;
        }

        case R.string.section_type_tv_dates: {
          sectionModel.visible(!model.tvEvents().isEmpty());
          detailViewAdapter.notifyItemChanged(currentPosition.get());
          Observable.from(model.tvEvents())
                    .subscribe(event -> {
                      detailViewAdapter.addModelAt(currentPosition.incrementAndGet(), event);
                    });
          break;
        }
      }

    }, throwable -> { });
  }
}
