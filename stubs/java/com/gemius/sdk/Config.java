// Stand-in for the Gemius audience-measurement SDK (com.gemius.sdk), which no registry here
// serves. A plain stand-in with only the members this app calls; it keeps the settings in memory
// and sends nothing.
package com.gemius.sdk;

/**
 * Global SDK settings: logging and the application's name and version.
 */
public final class Config {

    private static volatile boolean loggingEnabled;
    private static volatile String appName;
    private static volatile String appVersion;

    private Config() {
    }

    public static void setLoggingEnabled(boolean enabled) {
        loggingEnabled = enabled;
    }

    public static boolean isLoggingEnabled() {
        return loggingEnabled;
    }

    /**
     * @param name    the application name reported with each hit
     * @param version the application version, may be null
     */
    public static void setAppInfo(String name, String version) {
        appName = name;
        appVersion = version;
    }

    public static String getAppName() {
        return appName;
    }

    public static String getAppVersion() {
        return appVersion;
    }
}
