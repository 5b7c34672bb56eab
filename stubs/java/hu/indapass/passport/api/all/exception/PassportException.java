// Stand-in for the Indapass passport SDK (hu.indapass.passport), which no registry here serves.
// A plain stand-in with only the members this app calls; see Passport for how it behaves.
package hu.indapass.passport.api.all.exception;

/**
 * A failed passport call, with the service's numeric error code (e.g. 204: unknown account).
 */
public class PassportException extends Exception {

    private final int errorCode;

    public PassportException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
