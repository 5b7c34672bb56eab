/*
 * Declares the user-profile operations: fetching or refreshing the profile from the API as a
 * stream for given auth parameters, and reading the locally stored copy, if any.
 */
package com.mirovel.tv.users;

import com.fernandocejas.arrow.optional.Optional;
import com.ixrenex.commons.helpers.KeyValuePairs;
import com.ixrenex.repository.interactor.RepositoryInteraction;
import com.mirovel.tv.users.data.UserProfileEntity;

import rx.Observable;

public interface UserInteraction extends RepositoryInteraction {
    Observable<UserProfileEntity> getOrUpdateUserProfile(final KeyValuePairs<String, Object> auth);

    Optional<UserProfileEntity> getStoredUserProfile();
}
