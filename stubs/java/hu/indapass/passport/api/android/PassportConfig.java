// Stand-in for the Indapass passport SDK (hu.indapass.passport), which no registry here serves.
// A plain stand-in with only the members this app calls; see Passport for how it behaves.
package hu.indapass.passport.api.android;

import android.content.Context;

/**
 * Where the passport's settings live: an asset path in the app. The stand-in reads nothing from
 * it, as it contacts no server and needs no partner settings.
 */
public final class PassportConfig {

    public PassportConfig(Context context, String assetPath) {
    }
}
