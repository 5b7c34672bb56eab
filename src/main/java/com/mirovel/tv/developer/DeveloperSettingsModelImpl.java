/*
 * Applies a fixed profile of developer and user settings when apply() runs. It writes flag values
 * into DeveloperSettings and switches on Crashlytics collection in the Firebase SDK. It copies the
 * stored GOA-zone flag into a static on GoaLoader and deletes a list of cached keys from the
 * settings stores. The LeakCanaryProxy is reached only through a one-shot atomic flag.
 */
package com.mirovel.tv.developer;

import android.app.Application;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.mirovel.tv.factorysettings.PrefKey;
import com.mirovel.tv.goads.GoaLoader;

import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.logging.HttpLoggingInterceptor;

public class DeveloperSettingsModelImpl implements DeveloperSettingsModel {

    private final Application application;
    private final DeveloperSettings developerSettings;
    private final LeakCanaryProxy leakCanaryProxy;
    /**
     * Set-and-clear flag that guards the LeakCanary block in apply(); compareAndSet lets only one
     * caller consume a true value.
     */
    private AtomicBoolean leakCanaryAlreadyEnabled = new AtomicBoolean();

    public DeveloperSettingsModelImpl(
            Application application,
            DeveloperSettings developerSettings,
            LeakCanaryProxy leakCanaryProxy
    ) {
        this.application = application;
        this.developerSettings = developerSettings;
        this.leakCanaryProxy = leakCanaryProxy;
    }

    @Override
    public void apply() {
        // Enters only when the flag was true and flips it to false in the same atomic step, so two
        // concurrent apply() calls can't both reach init.
        if (leakCanaryAlreadyEnabled.compareAndSet(true, false)) {
            developerSettings.setLeakCanaryEnabled(false);
            if (developerSettings.isLeakCanaryEnabled()) {
                leakCanaryProxy.init();
            }
        }
        developerSettings.setIsCrashlyticsEnabled(true);
        // Turns collection on in the Firebase SDK itself as well as recording it in the settings
        // above.
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
        developerSettings.setCrashOnRxLogEnabled(false);
        developerSettings.setPicassoIndicatorEnabled(false);
        developerSettings.setPicassoLoggingEnabled(false);
        developerSettings.setAutoFillTestValuesEnabled(false);
        developerSettings.setForcePortraitOrientation(true);
        developerSettings.setShowDebugViews(false);
        developerSettings.setHttpLoggingLevel(HttpLoggingInterceptor.Level.NONE);
        developerSettings.setEpoxyDebugEbabled(false);
        developerSettings.setStrictModeEbabled(false);

        // Read before any key is cleared, and defaults to true when the dev store holds no
        // addGoaZones entry; the result is then copied into the static GoaLoader.sGoaEnabled.
        Boolean goaEnabled = developerSettings.devSettingsStore()
                .getAsOrDefault(PrefKey.addGoaZones().name, Boolean.class, Boolean.TRUE);
        PrefKey.devListLimit().clearFrom(developerSettings.devSettingsStore());
        GoaLoader.sGoaEnabled = goaEnabled;
        // With GOA zones on, any saved user start screen is removed, so the app falls back to
        // whatever default applies when the key is absent.
        if(goaEnabled) {
            PrefKey.userStartScreen().clearFrom(developerSettings.settingsStore());
        }
        // USER Cached settings
        PrefKey.tvChannelsCacheSize().clearFrom(developerSettings.settingsStore());
        PrefKey.userPrefsLastSynced().clearFrom(developerSettings.settingsStore());
        PrefKey.userFavorites().clearFrom(developerSettings.settingsStore());
        PrefKey.userFavoriteTVChannels().clearFrom(developerSettings.settingsStore());
        PrefKey.userNotifications().clearFrom(developerSettings.settingsStore());
        PrefKey.likeableToSync().clearFrom(developerSettings.settingsStore());
    }
}
