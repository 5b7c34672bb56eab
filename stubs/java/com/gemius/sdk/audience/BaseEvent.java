// Stand-in for the Gemius audience-measurement SDK (com.gemius.sdk), which no registry here
// serves. A plain stand-in with only the members this app calls; events are logged, never sent.
package com.gemius.sdk.audience;

import android.content.Context;
import android.util.Log;

import com.gemius.sdk.Config;

/**
 * An audience-measurement hit: its type, the collector host and the script identifier.
 * {@link #sendEvent()} sends nothing; with {@link Config#setLoggingEnabled(boolean)} on it logs the hit.
 */
public abstract class BaseEvent {

    private static final String TAG = "GemiusStandIn";

    /** The kinds of hit the app sends. */
    public enum EventType {
        FULL_PAGEVIEW
    }

    private EventType eventType;
    private String hitCollectorHost;
    private String scriptIdentifier;

    /** The context is what the real SDK reads device data from; this stand-in needs none. */
    protected BaseEvent(Context context) {
    }

    public void setEventType(EventType eventType) {
        this.eventType = eventType;
    }

    public void setHitCollectorHost(String hitCollectorHost) {
        this.hitCollectorHost = hitCollectorHost;
    }

    public void setScriptIdentifier(String scriptIdentifier) {
        this.scriptIdentifier = scriptIdentifier;
    }

    /** Does not contact any server; logs the hit when SDK logging is enabled. */
    public void sendEvent() {
        if (Config.isLoggingEnabled()) {
            Log.d(TAG, "not sent: " + this);
        }
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{type=" + eventType
                + ", host=" + hitCollectorHost
                + ", script=" + scriptIdentifier
                + ", app=" + Config.getAppName() + " " + Config.getAppVersion() + "}";
    }
}
