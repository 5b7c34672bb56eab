// Stand-in for the Gemius audience-measurement SDK (com.gemius.sdk), which no registry here
// serves. A plain stand-in with only the members this app calls; events are never sent.
package com.gemius.sdk.audience;

import android.content.Context;

/**
 * A page-view hit. Unset host and script identifier fall back to {@link AudienceConfig}.
 */
public class AudienceEvent extends BaseEvent {

    public AudienceEvent(Context context) {
        super(context);
        AudienceConfig config = AudienceConfig.getSingleton();
        setHitCollectorHost(config.getHitCollectorHost());
        setScriptIdentifier(config.getScriptIdentifier());
    }
}
