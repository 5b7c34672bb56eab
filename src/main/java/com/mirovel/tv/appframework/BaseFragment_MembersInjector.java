/*
 * Fills the three dependency fields of a BaseFragment for Dagger. The constructor or create stores
 * one Provider per dependency, and injectMembers takes a value from each provider and passes it to
 * a static setter that writes the field directly.
 */
package com.mirovel.tv.appframework;

import com.mirovel.tv.appbar.AppbarModelBus;
import com.mirovel.tv.developer.DeveloperSettings;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {

    private Provider<AppbarModelBus> appbarModelBusProvider;
    private Provider<Picasso> picassoInstanceProvider;
    private Provider<DeveloperSettings> developerSettingsProvider;

    public BaseFragment_MembersInjector(Provider<AppbarModelBus> appbarModelBusProvider,
            Provider<Picasso> picassoInstanceProvider,
            Provider<DeveloperSettings> developerSettingsProvider) {
        this.appbarModelBusProvider = appbarModelBusProvider;
        this.picassoInstanceProvider = picassoInstanceProvider;
        this.developerSettingsProvider = developerSettingsProvider;
    }

    /**
     * Only forwards to the constructor and checks nothing, so a null provider fails later, inside
     * injectMembers.
     */
    public static MembersInjector<BaseFragment> create(Provider<AppbarModelBus> appbarModelBusProvider,
            Provider<Picasso> picassoInstanceProvider,
            Provider<DeveloperSettings> developerSettingsProvider) {
        return new BaseFragment_MembersInjector(appbarModelBusProvider, picassoInstanceProvider,
                developerSettingsProvider);
    }

    /**
     * Calls get() on every provider each time it runs, so whether instances are shared depends on
     * the providers. Fields are set in this order: Picasso, app bar bus, then developer settings.
     */
    @Override
    public void injectMembers(BaseFragment instance) {
        injectPicassoInstance(instance, picassoInstanceProvider.get());
        injectAppbarModelBus(instance, appbarModelBusProvider.get());
        injectDeveloperSettings(instance, developerSettingsProvider.get());
    }

    /**
     * Assigns the field directly, so BaseFragment's fields cannot be private.
     */
    public static void injectPicassoInstance(BaseFragment instance, Picasso picasso) {
        instance.picassoInstance = picasso;
    }

    public static void injectAppbarModelBus(BaseFragment instance, AppbarModelBus appbarModelBus) {
        instance.appbarModelBus = appbarModelBus;
    }

    public static void injectDeveloperSettings(BaseFragment instance, DeveloperSettings developerSettings) {
        instance.developerSettings = developerSettings;
    }
}
