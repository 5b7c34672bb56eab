/*
 * Defines the presenter operations for passport sign-in: library start-up, full or soft session,
 * logout, token refresh, and reading the stored pass.
 */
package com.mirovel.tv.users;

import com.fernandocejas.arrow.optional.Optional;
import com.mirovel.tv.appframework.AppMvp;
import com.mirovel.tv.exception.RestApiException;
import com.mirovel.tv.users.data.PortPassEntity;

public interface PortPassPresenter extends AppMvp.Presenter {
    void initIndaPass();
    void createSession();
    void createSoftSession();
    void invalidateSession();
    void refreshToken(RestApiException.TokenRefreshCallback completionCallback);
    Optional<PortPassEntity> getStoredPortPass();
}
