// Stand-in for the Indapass passport SDK (hu.indapass.passport), which no registry here serves.
// A plain stand-in with only the members this app calls; see Passport for how it behaves.
package hu.indapass.passport.api.all.session;

/**
 * The passport's sign-in state: which account, if any, is logged in.
 */
public final class PassportSession {

    private final String email;
    private final boolean loggedIn;

    /**
     * @param email    the account's e-mail, null when nobody is logged in
     * @param loggedIn whether the account is logged in
     */
    public PassportSession(String email, boolean loggedIn) {
        this.email = email;
        this.loggedIn = loggedIn;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    @Override
    public String toString() {
        return "PassportSession{email=" + email + ", loggedIn=" + loggedIn + "}";
    }
}
