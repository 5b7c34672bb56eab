package com.ixrenex.commons.exception;

import com.fernandocejas.arrow.optional.Optional;
import com.ixrenex.commons.helpers.KeyValuePairs;

/**
 * A failed REST call. The details live in a response info map under these keys:
 * "Resp-Status" (Integer HTTP status; transport failures use 500), "Resp-ErrorKind" (Integer id of
 * an {@link ErrorKind}), "Resp-Reason" (String), and optionally "Resp-Body" and "Resp-Url-From".
 */
public class RestApiResponseException extends ErrorBundleException {

    /**
     * What kind of failure it was. The id is what the response info stores under
     * "Resp-ErrorKind".
     */
    public enum ErrorKind {
        /** The request could not be sent or no response came back (I/O failure, offline). */
        NETWORK(0, "Network error"),
        /** The server answered with a redirect (3xx) that was not followed. */
        REDIRECTION(1, "Unexpected redirection"),
        /** The server refused the request (4xx); 400 means the session token must be renewed. */
        CLIENT(2, "Request error"),
        /** The server failed to handle the request (5xx), which may pass on a retry. */
        SERVER(3, "Server error"),
        /** Any other failure, such as a bad request parameter found before sending. */
        UNEXPECTED(4, "Unexpected error"),
        /** The server handled the request but reported it as failed in the response body. */
        API(5, "Request rejected");

        public final int id;
        public final String description;

        ErrorKind(int id, String description) {
            this.id = id;
            this.description = description;
        }

        /**
         * The kind with this id, or absent for an unknown id.
         */
        public static Optional<ErrorKind> find(int id) {
            for (ErrorKind kind : values()) {
                if (kind.id == id) {
                    return Optional.of(kind);
                }
            }
            return Optional.absent();
        }

        /**
         * The kind of a non-successful HTTP status: 3xx REDIRECTION, 4xx CLIENT (so 400 is kind
         * 2), 5xx SERVER, anything else UNEXPECTED.
         */
        public static ErrorKind getByCode(int httpStatusCode) {
            if (httpStatusCode >= 300 && httpStatusCode < 400) return REDIRECTION;
            if (httpStatusCode >= 400 && httpStatusCode < 500) return CLIENT;
            if (httpStatusCode >= 500 && httpStatusCode < 600) return SERVER;
            return UNEXPECTED;
        }
    }

    protected final KeyValuePairs<String, Object> mResponseInfo;

    public RestApiResponseException(KeyValuePairs<String, Object> responseInfo) {
        this(responseInfo, null);
    }

    /**
     * The message is the "Resp-Reason" of responseInfo, read once here; later changes of the map
     * show in the getters but not in the message.
     */
    public RestApiResponseException(KeyValuePairs<String, Object> responseInfo, Throwable cause) {
        super(textOf(responseInfo.get("Resp-Reason")), cause);
        mResponseInfo = responseInfo;
    }

    /**
     * The HTTP status, or 0 when none was stored.
     */
    public int getStatusCode() {
        return (Integer) mResponseInfo.getOrDefaultChecked("Resp-Status", 0);
    }

    /**
     * The stored "Resp-Reason" as text, or null when none was stored.
     */
    public String getReason() {
        return textOf(mResponseInfo.get("Resp-Reason"));
    }

    /**
     * The stored kind; UNEXPECTED when no or an unknown kind id was stored.
     */
    public ErrorKind getKind() {
        int id = (Integer) mResponseInfo.getOrDefaultChecked("Resp-ErrorKind", ErrorKind.UNEXPECTED.id);
        return ErrorKind.find(id).or(ErrorKind.UNEXPECTED);
    }

    /**
     * Whether sending the same request again may succeed: only network failures here. Subclasses
     * refine this for their API.
     */
    public boolean shouldRetry() {
        return getKind() == ErrorKind.NETWORK;
    }

    private static String textOf(Object value) {
        return value == null ? null : value.toString();
    }
}
