/*
 * Contract for a single call that puts a fixed developer-settings profile into effect.
 */
package com.mirovel.tv.developer;

public interface DeveloperSettingsModel {

    void apply();
}
