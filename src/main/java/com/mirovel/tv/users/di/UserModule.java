/*
 * Binds the user feature's parts: a UserInteractor built over the API repository, developer
 * settings and a JSON serializer, a UserPresenterImpl built on that interaction, and an Epoxy
 * controller for the profile view. Because the presenter takes the interaction as an argument,
 * Dagger resolves provideUserInteraction whenever a presenter is requested.
 */
package com.mirovel.tv.users.di;

import android.content.Context;

import com.airbnb.epoxy.EpoxyModel;
import com.ixrenex.commons.helpers.JsonSerializer;
import com.mirovel.tv.appframework.helpers.epoxy.BaseEpoxyController;
import com.mirovel.tv.data.repository.ApiRepository;
import com.mirovel.tv.developer.DeveloperSettings;
import com.mirovel.tv.users.UserInteraction;
import com.mirovel.tv.users.UserInteractor;
import com.mirovel.tv.users.UserPresenter;
import com.mirovel.tv.users.UserPresenterImpl;

import dagger.Provides;

import rx.Observable;

import trikita.log.Log;

@dagger.Module
public class UserModule {
	/**
	 * Set once in the constructor; being protected, it can also be read by subclasses.
	 */
	protected final String mUserToken;

	public UserModule(String aUserToken) {
		mUserToken = aUserToken;
	}

	@Provides
	UserInteraction provideUserInteraction(ApiRepository apiRepository, DeveloperSettings aDebugRepository, JsonSerializer aJsonSerializer) {
		return new UserInteractor(apiRepository, aDebugRepository, aJsonSerializer);
	}

	@Provides
	UserPresenter provideUserPresenter(UserInteraction aUserInteraction, DeveloperSettings aDebugRepository) {
		return new UserPresenterImpl(aUserInteraction, aDebugRepository);
	}

    //region Epoxy
    @Provides
    BaseEpoxyController provideProfileViewController(Context aContext, DeveloperSettings aDeveloperSettings) {
        // Create a controller for the profile view.
		final BaseEpoxyController controller = new BaseEpoxyController() {
			// Only setViewModels is overridden here, so buildModels is inherited from
			// BaseEpoxyController.
			@Override
			public void setViewModels(EpoxyModel... aViewModels) {
				Log.d("setViewModels");
				Log.v(aViewModels);

				mViewModels.clear();
				// Clears and then refills mViewModels, and requests one model build after
				// collection completes, even when the array is empty.
				Observable.from(aViewModels).collect(()->mViewModels, (aList, aModel) -> aList.add(aModel)).subscribe(aList -> requestModelBuild());
			}
		};

        // Debug logging follows the developer setting at creation time; later changes to the
        // setting do not reach this controller.
        controller.setDebugLoggingEnabled(aDeveloperSettings.isEpoxyDebugEnabled());
        return controller;
    }
    //endregion
}
