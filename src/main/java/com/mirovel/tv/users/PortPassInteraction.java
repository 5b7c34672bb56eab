/*
 * Repository operations for passport sessions. Creating, soft-creating and refreshing a session
 * each take key-value options and emit a PortPassEntity through an rx Observable; invalidation
 * emits a Boolean. A separate initializer emits a PassportSession, and the stored entity can be
 * read synchronously.
 */
package com.mirovel.tv.users;

import com.fernandocejas.arrow.optional.Optional;
import com.ixrenex.commons.helpers.KeyValuePairs;
import com.ixrenex.repository.interactor.RepositoryInteraction;
import com.mirovel.tv.users.data.PortPassEntity;

import hu.indapass.passport.api.all.session.PassportSession;

import rx.Observable;

public interface PortPassInteraction extends RepositoryInteraction {
    Observable<PortPassEntity> createSession(KeyValuePairs<String, Object> options);
    Observable<PortPassEntity> createSoftSession(KeyValuePairs<String, Object> options);
    Observable<PortPassEntity> refreshSession(KeyValuePairs<String, Object> options);
    Observable<Boolean> invalidateSession(KeyValuePairs<String, Object> options);
    Observable<PassportSession> initIndaPass();

    /**
     * Returns an Optional, so callers must handle the case where no entity is stored.
     */
    Optional<PortPassEntity> getStoredPortPass();
}
