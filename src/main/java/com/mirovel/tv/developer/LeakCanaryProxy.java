/*
 * Abstracts the single init call that DeveloperSettingsModelImpl.apply() makes behind its
 * leak-detection flag.
 */
package com.mirovel.tv.developer;

public interface LeakCanaryProxy {

    void init();
}
