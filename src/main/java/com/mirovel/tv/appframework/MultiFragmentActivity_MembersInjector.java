/*
 * Fills the two injected fields of a MultiFragmentActivity from Dagger providers: injectMembers
 * takes one value from each provider per call and hands it to a static setter that writes the
 * field directly.
 */
package com.mirovel.tv.appframework;

import com.mirovel.tv.appframework.helpers.DialogMaker;
import com.mirovel.tv.developer.DeveloperSettings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MultiFragmentActivity_MembersInjector implements MembersInjector<MultiFragmentActivity> {
  private Provider<DeveloperSettings> developerSettingsProvider;

    private Provider<DialogMaker> dialogMakerProvider;

  public MultiFragmentActivity_MembersInjector(
      Provider<DeveloperSettings> developerSettingsProvider,
      Provider<DialogMaker> dialogMakerProvider) {
    this.developerSettingsProvider = developerSettingsProvider;
    this.dialogMakerProvider = dialogMakerProvider;
  }

    @Override
  public void injectMembers(MultiFragmentActivity instance) {
    // A fresh get() runs on each injection, so whether activities share an instance depends on
    // each provider's scope.
    injectDeveloperSettings(instance, developerSettingsProvider.get());
    injectDialogMaker(instance, dialogMakerProvider.get());
  }

  public static void injectDeveloperSettings(
      MultiFragmentActivity instance, DeveloperSettings developerSettings) {
    // This is a direct field write, so the field can't be private in MultiFragmentActivity.
    instance.developerSettings = developerSettings;
  }

  public static void injectDialogMaker(MultiFragmentActivity instance, DialogMaker dialogMaker) {
    instance.dialogMaker = dialogMaker;
  }
}
