package com.mirovel.tv.developer;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;

import com.fernandocejas.arrow.optional.Optional;
import com.ixrenex.commons.helpers.JsonSerializer;
import com.ixrenex.commons.helpers.KeyValuePairs;
import com.ixrenex.commons.helpers.SharedKeyValueStore;
import com.mirovel.tv.R;
import com.mirovel.tv.factorysettings.PrefKey;
import com.mirovel.tv.users.data.PortPassEntity;
import com.mirovel.tv.widgets.DynamicSizeTextView;

import javax.inject.Inject;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Access to the two stores of the app: the developer store, which holds the debug switches below
 * (DeveloperSettingsModelImpl sets them at every start), and the settings store of the user's
 * data. Also answers the questions several screens ask of the stored user data.
 */
public class DeveloperSettings {

    private static final String KEY_LEAK_CANARY = "dev_leak_canary_enabled";
    private static final String KEY_CRASHLYTICS = "dev_crashlytics_enabled";
    private static final String KEY_CRASH_ON_RX_LOG = "dev_crash_on_rx_log_enabled";
    private static final String KEY_PICASSO_INDICATOR = "dev_picasso_indicator_enabled";
    private static final String KEY_PICASSO_LOGGING = "dev_picasso_logging_enabled";
    private static final String KEY_AUTO_FILL_TEST_VALUES = "dev_auto_fill_test_values_enabled";
    private static final String KEY_FORCE_PORTRAIT = "dev_force_portrait_orientation";
    private static final String KEY_SHOW_DEBUG_VIEWS = "dev_show_debug_views";
    private static final String KEY_HTTP_LOGGING_LEVEL = "dev_http_logging_level";
    private static final String KEY_EPOXY_DEBUG = "dev_epoxy_debug_enabled";
    private static final String KEY_STRICT_MODE = "dev_strict_mode_enabled";

    private final SharedKeyValueStore<String, Object> devSettingsStore;
    private final SharedKeyValueStore<String, Object> settingsStore;
    private final JsonSerializer serializer;

    @Inject
    public DeveloperSettings(SharedKeyValueStore<String, Object> devSettingsStore,
                             SharedKeyValueStore<String, Object> settingsStore,
                             JsonSerializer serializer) {
        this.devSettingsStore = devSettingsStore;
        this.settingsStore = settingsStore;
        this.serializer = serializer;
    }

    public SharedKeyValueStore<String, Object> devSettingsStore() {
        return devSettingsStore;
    }

    public SharedKeyValueStore<String, Object> settingsStore() {
        return settingsStore;
    }

    //=====================================
    // User data
    //=====================================

    /**
     * Gives params the stored user token under "TOKEN" unless it already carries a non-empty
     * one; with no stored token it gets "", so a request still finds the key and the server's
     * answer (400) starts a token refresh.
     */
    public void ensureToken(KeyValuePairs<String, ? super String> params) {
        Object token = params.get("TOKEN");
        if (token instanceof String && !TextUtils.isEmpty((String) token)) {
            return;
        }
        params.put("TOKEN", settingsStore.getAsOrDefault(PrefKey.userToken().name, String.class, ""));
    }

    /**
     * The stored pass of the user, absent when none is stored.
     */
    public Optional<PortPassEntity> getStoredPass() {
        if (!PrefKey.portPass().hasEntryIn(settingsStore)) {
            return Optional.absent();
        }
        return Optional.fromNullable(serializer.deserialize(
                (String) settingsStore.get(PrefKey.portPass().name), PortPassEntity.class));
    }

    /**
     * Sets the text size of textView to its default size plus the user's text size offset
     * (PrefKey.userTextSize, in sp steps). A DynamicSizeTextView keeps the result within its
     * bounds; a plain TextView remembers its first size as its default.
     */
    public void setDynamicTextSizeOf(TextView textView, Context context) {
        float offsetSp = settingsStore.getAsOrDefault(PrefKey.userTextSize().name, Float.class, 0f);
        float offsetPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, offsetSp,
                context.getResources().getDisplayMetrics());
        if (textView instanceof DynamicSizeTextView) {
            DynamicSizeTextView view = (DynamicSizeTextView) textView;
            view.setTextSize(view.getDefaultTextSize() + offsetPx);
        } else {
            Object defaultSize = textView.getTag(R.id.core_tag_default_text_size);
            if (!(defaultSize instanceof Float)) {
                defaultSize = textView.getTextSize();
                textView.setTag(R.id.core_tag_default_text_size, defaultSize);
            }
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (Float) defaultSize + offsetPx);
        }
    }

    //=====================================
    // Developer switches
    //=====================================

    public boolean isLeakCanaryEnabled() {
        return isEnabled(KEY_LEAK_CANARY);
    }

    public void setLeakCanaryEnabled(boolean enabled) {
        devSettingsStore.put(KEY_LEAK_CANARY, enabled);
    }

    public void setIsCrashlyticsEnabled(boolean enabled) {
        devSettingsStore.put(KEY_CRASHLYTICS, enabled);
    }

    /**
     * Whether RxLogger rethrows the errors it logs, so they crash the app during development.
     */
    public boolean isCrashOnRxLogEnabled() {
        return isEnabled(KEY_CRASH_ON_RX_LOG);
    }

    public void setCrashOnRxLogEnabled(boolean enabled) {
        devSettingsStore.put(KEY_CRASH_ON_RX_LOG, enabled);
    }

    public boolean isPicassoIndicatorEnabled() {
        return isEnabled(KEY_PICASSO_INDICATOR);
    }

    public void setPicassoIndicatorEnabled(boolean enabled) {
        devSettingsStore.put(KEY_PICASSO_INDICATOR, enabled);
    }

    public boolean isPicassoLoggingEnabled() {
        return isEnabled(KEY_PICASSO_LOGGING);
    }

    public void setPicassoLoggingEnabled(boolean enabled) {
        devSettingsStore.put(KEY_PICASSO_LOGGING, enabled);
    }

    public void setAutoFillTestValuesEnabled(boolean enabled) {
        devSettingsStore.put(KEY_AUTO_FILL_TEST_VALUES, enabled);
    }

    public boolean isPortraitOrientationForced() {
        return isEnabled(KEY_FORCE_PORTRAIT);
    }

    public void setForcePortraitOrientation(boolean forced) {
        devSettingsStore.put(KEY_FORCE_PORTRAIT, forced);
    }

    /**
     * Whether debug markers, such as ad zone labels, are drawn over the content.
     */
    public boolean shouldShowDebugViews() {
        return isEnabled(KEY_SHOW_DEBUG_VIEWS);
    }

    public void setShowDebugViews(boolean show) {
        devSettingsStore.put(KEY_SHOW_DEBUG_VIEWS, show);
    }

    /**
     * The name of the HttpLoggingInterceptor.Level to log requests with; NONE when none is stored.
     */
    public String getHttpLoggingLevel() {
        return devSettingsStore.getAsOrDefault(KEY_HTTP_LOGGING_LEVEL, String.class,
                HttpLoggingInterceptor.Level.NONE.name());
    }

    public void setHttpLoggingLevel(HttpLoggingInterceptor.Level level) {
        devSettingsStore.put(KEY_HTTP_LOGGING_LEVEL, level.name());
    }

    public boolean isEpoxyDebugEnabled() {
        return isEnabled(KEY_EPOXY_DEBUG);
    }

    public void setEpoxyDebugEbabled(boolean enabled) {
        devSettingsStore.put(KEY_EPOXY_DEBUG, enabled);
    }

    public void setStrictModeEbabled(boolean enabled) {
        devSettingsStore.put(KEY_STRICT_MODE, enabled);
    }

    private boolean isEnabled(String key) {
        return devSettingsStore.getAsOrDefault(key, Boolean.class, false);
    }
}
