/*
 * Fills the application's developer-settings field by wrapping a settings provider in a caching
 * lazy, so the model is built on the first get() and the same instance is returned after that.
 */
package com.mirovel.tv;

import com.mirovel.tv.developer.DeveloperSettingsModel;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class PortApplication_MembersInjector implements MembersInjector<PortApplication> {
  private Provider<DeveloperSettingsModel> developerSettingModelProvider;

  public PortApplication_MembersInjector(
      Provider<DeveloperSettingsModel> developerSettingModelProvider) {
    this.developerSettingModelProvider = developerSettingModelProvider;
  }

  @Override
  public void injectMembers(PortApplication instance) {
    injectDeveloperSettingModel(instance, DoubleCheck.lazy(developerSettingModelProvider));
  }

  /**
   * Static, so the field can be set directly without an injector instance; it overwrites any
   * earlier value.
   */
  public static void injectDeveloperSettingModel(PortApplication instance, Lazy<DeveloperSettingsModel> developerSettingModel) {
    instance.developerSettingModel = developerSettingModel;
  }
}
