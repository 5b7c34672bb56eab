package com.mirovel.tv.exception;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.annotation.StringRes;

import com.ixrenex.commons.exception.AuthorizationException;
import com.ixrenex.commons.exception.NetworkConnectionException;
import com.ixrenex.commons.exception.RestApiResponseException;
import com.mirovel.tv.R;

import java.io.IOException;

/**
 * Turns a failure into the message the user sees. {@link ApiError#init(Context)} must have run
 * before the first {@link #create(Throwable)}.
 */
public class ErrorMessageFactory {

    private static final ErrorMessageFactory sInstance = new ErrorMessageFactory();

    private ErrorMessageFactory() {
    }

    public static ErrorMessageFactory getInstance() {
        return sInstance;
    }

    /**
     * The message for throwable:
     * <ul>
     * <li>a failed REST call gets the message of its error kind; when the server rejected the
     * request with its own explanation (kind API), that text is the raw message and it is shown as
     * an alert;</li>
     * <li>a missing connection or other I/O failure gets the network message;</li>
     * <li>a failed sign-in or session request gets the authorization message, as an alert;</li>
     * <li>anything else gets the message for unexpected errors.</li>
     * </ul>
     * Alerts need the user's attention; the other messages may be shown in passing.
     */
    public static Error create(Throwable throwable) {
        if (throwable instanceof RestApiResponseException) {
            RestApiResponseException e = (RestApiResponseException) throwable;
            RestApiResponseException.ErrorKind kind = e.getKind();
            boolean rejected = kind == RestApiResponseException.ErrorKind.API;
            String explanation = rejected && !TextUtils.isEmpty(e.getReason()) ? e.getReason().trim() : null;
            return new Error(ApiError.messageOf(kind), explanation, rejected);
        }
        if (throwable instanceof NetworkConnectionException || throwable instanceof IOException) {
            return new Error(ApiError.messageOf(RestApiResponseException.ErrorKind.NETWORK), null, false);
        }
        if (throwable instanceof AuthorizationException) {
            return new Error(R.string.core_error_authorization, null, true);
        }
        return new Error(ApiError.messageOf(RestApiResponseException.ErrorKind.UNEXPECTED), null, false);
    }

    /**
     * A message for the user: a string resource, and the text to show, which is the resource's
     * text unless the failure brought its own.
     */
    public static class Error {

        @StringRes private final int messageRes;
        private final String rawMessage;
        private final boolean showAsAlert;

        Error(@StringRes int messageRes, String rawMessage, boolean showAsAlert) {
            this.messageRes = messageRes;
            this.rawMessage = rawMessage;
            this.showAsAlert = showAsAlert;
        }

        @StringRes
        public int getMessageRes() {
            return messageRes;
        }

        /**
         * The text to show: the failure's own explanation when it has one, else the text of
         * {@link #getMessageRes()}.
         */
        public String getRawMessage() {
            return rawMessage != null ? rawMessage : ApiError.sResources.getString(messageRes);
        }

        /**
         * Whether the message should interrupt the user (an alert) rather than pass by.
         */
        public boolean showAsAlert() {
            return showAsAlert;
        }

        @Override
        public String toString() {
            return String.format("Error[%s, alert=%s]", rawMessage != null ? rawMessage : messageRes, showAsAlert);
        }
    }

    /**
     * The messages for the kinds of failed REST calls
     * ({@link RestApiResponseException.ErrorKind}). R.array.apiErrorMessages lists one string
     * resource per kind, at the index of the kind's id.
     */
    public static class ApiError {

        private static Resources sResources;
        private static SparseIntArray sMessages;

        public static void init(Context ctx) {
            sResources = ctx.getApplicationContext().getResources();
            TypedArray messages = sResources.obtainTypedArray(R.array.apiErrorMessages);
            sMessages = new SparseIntArray(messages.length());
            for (int i = 0; i < messages.length(); i++) {
                sMessages.put(i, messages.getResourceId(i, R.string.core_error_unexpected));
            }
            messages.recycle();
        }

        @StringRes
        static int messageOf(RestApiResponseException.ErrorKind kind) {
            return sMessages.get(kind.id, R.string.core_error_unexpected);
        }
    }
}
