// Stand-in for the Gemius audience-measurement SDK (com.gemius.sdk), which no registry here
// serves. A plain stand-in with only the members this app calls; it keeps the settings in memory
// and sends nothing.
package com.gemius.sdk.audience;

/**
 * Process-wide defaults for audience events: the hit collector host and the script identifier.
 */
public final class AudienceConfig {

    private static final AudienceConfig SINGLETON = new AudienceConfig();

    private volatile String hitCollectorHost;
    private volatile String scriptIdentifier;

    private AudienceConfig() {
    }

    public static AudienceConfig getSingleton() {
        return SINGLETON;
    }

    public void setHitCollectorHost(String hitCollectorHost) {
        this.hitCollectorHost = hitCollectorHost;
    }

    public String getHitCollectorHost() {
        return hitCollectorHost;
    }

    public void setScriptIdentifier(String scriptIdentifier) {
        this.scriptIdentifier = scriptIdentifier;
    }

    public String getScriptIdentifier() {
        return scriptIdentifier;
    }
}
