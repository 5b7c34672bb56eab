// Stand-in for the Indapass passport SDK (hu.indapass.passport), which no registry here serves.
// A plain in-memory stand-in with only the members this app calls. It contacts no network.
//
// How it learns of accounts: it keeps a small map of e-mail -> password for the life of the
// process. Logging in with an e-mail it does not know fails with error 204 (unknown account); the
// app answers 204 by registering the account through its own REST call (apiquickreg), which this
// stand-in cannot see, and then logs in again with the same e-mail and password. So a 204 leaves
// that e-mail and password pending, and the next login with exactly that pair creates the account
// and succeeds. A known account with the right password gets a logged-in session; with a wrong
// password the login fails with error 401. requestToken gives a fresh random token to a logged-in
// session and fails with error 403 otherwise. Nothing is kept across process restarts.
package hu.indapass.passport.api.android;

import android.content.Context;

import hu.indapass.passport.api.all.exception.PassportException;
import hu.indapass.passport.api.all.session.PassportSession;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The sign-in service: one instance per application, holding the accounts it knows and the
 * current session.
 */
public final class Passport {

    /** Login of an e-mail with no account; the caller registers the account and tries again. */
    private static final int ERROR_UNKNOWN_ACCOUNT = 204;
    private static final int ERROR_WRONG_PASSWORD = 401;
    private static final int ERROR_NOT_LOGGED_IN = 403;

    private static final PassportSession LOGGED_OUT = new PassportSession(null, false);

    private static Passport instance;

    private final Context applicationContext;
    private final Map<String, String> accounts = new HashMap<>();
    private final Map<String, String> pendingRegistrations = new HashMap<>();
    private boolean initialized;
    private PassportSession session = LOGGED_OUT;

    private Passport(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    /**
     * Returns the application's passport, creating it on first use or when the application
     * changes. The config is not read: see {@link PassportConfig}.
     */
    public static synchronized Passport getInstance(Context context, PassportConfig config) {
        Context applicationContext = context.getApplicationContext();
        if (instance == null || instance.applicationContext != applicationContext) {
            instance = new Passport(applicationContext);
        }
        return instance;
    }

    public synchronized boolean isInitialized() {
        return initialized;
    }

    /** Prepares the passport for use. The in-memory stand-in has nothing to load, so it cannot fail. */
    public synchronized void initPassport() throws PassportException {
        initialized = true;
    }

    /** The current session, logged out until a login succeeds. */
    public synchronized PassportSession getSession() {
        return session;
    }

    /**
     * Logs the account in; on success the session is logged in for that e-mail.
     *
     * @param extraParams further login parameters; this stand-in uses none
     * @return true on success
     * @throws PassportException 204 for an unknown e-mail, 401 for a wrong password
     */
    public synchronized boolean login(String email, String password, Map<String, String> extraParams)
            throws PassportException {
        String known = accounts.get(email);
        if (known == null) {
            if (password != null && password.equals(pendingRegistrations.get(email))) {
                pendingRegistrations.remove(email);
                accounts.put(email, password);
                known = password;
            } else {
                pendingRegistrations.put(email, password);
                throw new PassportException("No account for " + email, ERROR_UNKNOWN_ACCOUNT);
            }
        }
        if (!known.equals(password)) {
            throw new PassportException("Wrong password for " + email, ERROR_WRONG_PASSWORD);
        }
        session = new PassportSession(email, true);
        return true;
    }

    /**
     * The logged-in session.
     *
     * @throws PassportException 403 when nobody is logged in
     */
    public synchronized PassportSession getLogin() throws PassportException {
        if (!session.isLoggedIn()) {
            throw new PassportException("Not logged in", ERROR_NOT_LOGGED_IN);
        }
        return session;
    }

    /**
     * Issues a bearer token of the logged-in account for the given partner.
     *
     * @throws PassportException 403 when nobody is logged in
     */
    public synchronized String requestToken(String remotePartnerId) throws PassportException {
        getLogin();
        return UUID.randomUUID().toString();
    }
}
