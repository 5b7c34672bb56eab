/*
 * An API error type that decides from its response info whether a request should be retried, and
 * can carry a callback to be told of a new token.
 */
package com.mirovel.tv.exception;

import com.ixrenex.commons.exception.RestApiResponseException;
import com.ixrenex.commons.helpers.KeyValuePairs;

public class RestApiException extends RestApiResponseException {

    private TokenRefreshCallback mTokenRefreshCallback;

    public RestApiException(KeyValuePairs<String, Object> request) {
        super(request);
    }

    public RestApiException(KeyValuePairs<String, Object> request, Throwable cause) {
        super(request, cause);
    }

    @Override
    public boolean shouldRetry() {
        // When the response has no Resp-ErrorKind entry the fallback is 4, which matches none of
        // the retry cases, so such errors are not retried.
        int errKind = (Integer) mResponseInfo.getOrDefaultChecked("Resp-ErrorKind", 4);
        /* retry on error kinds 0 and 3, or on kind 2 when the status code is 400 */
        return errKind == 0 ||
                errKind == 3 ||
                (errKind == 2 && getStatusCode() == 400);

    }

    public interface TokenRefreshCallback {
        void onTokenRrefreshed(String token);
    }
    public TokenRefreshCallback getTokenRefreshCallback() {
        return mTokenRefreshCallback;
    }

    public RestApiException setTokenRefreshCallback(TokenRefreshCallback callback) {
        this.mTokenRefreshCallback = callback;
        return this;
    }
}
