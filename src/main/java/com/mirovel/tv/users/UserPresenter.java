/*
 * Declares the user-profile presenter: fetch or refresh a profile as an Observable, or read the
 * stored one as an Optional.
 */
package com.mirovel.tv.users;

import com.fernandocejas.arrow.optional.Optional;
import com.mirovel.tv.appframework.AppMvp;
import com.mirovel.tv.users.data.UserProfileEntity;

import rx.Observable;

public interface UserPresenter extends AppMvp.Presenter {
    Observable<UserProfileEntity> getOrUpdateUserProfile();

    //Presenter functions
    Optional<UserProfileEntity> getStoredUserProfile();
}
