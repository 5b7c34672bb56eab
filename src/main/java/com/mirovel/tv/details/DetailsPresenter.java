/*
 * Presenter contract exposing the stream of detail models and a setter for the app bar title and
 * subtitle.
 */
package com.mirovel.tv.details;

import com.mirovel.tv.appframework.AppMvp;
import com.mirovel.tv.lists.ItemViewModel;

import rx.Observable;

public interface DetailsPresenter extends AppMvp.Presenter {
    Observable<? extends ItemViewModel> dataSheetModelStream();

    void updateAppbarTitle(String title, String subtitle);
}
