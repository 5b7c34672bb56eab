/*
 * Fills a TVProgramPagerFragment's injected fields from ten providers, calling get() on each
 * provider once per injectMembers call. It first sets the base fragment's members through
 * BaseFragment_MembersInjector, then this fragment's own fields through the static methods below.
 * Picasso, AppbarModelBus and DeveloperSettings each have two providers: the first of each pair
 * feeds the base injector, and the second feeds the field written here.
 */
package com.mirovel.tv.details.programs;

import com.mirovel.tv.appbar.AppbarModelBus;
import com.mirovel.tv.appframework.BaseFragment_MembersInjector;
import com.mirovel.tv.developer.DeveloperSettings;
import com.mirovel.tv.goads.GoaLoader;
import com.mirovel.tv.lists.ItemViewModel;
import com.mirovel.tv.lists.ListInteraction;
import com.mirovel.tv.lists.ListPresenter;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TVProgramPagerFragment_MembersInjector implements MembersInjector<TVProgramPagerFragment> {
    private Provider<Picasso> picassoInstanceProvider;

    private Provider<AppbarModelBus> appbarModelBusProvider;

    private Provider<DeveloperSettings> developerSettingsProvider;

    /**
     * Second Picasso provider, which feeds this class's injectPicassoInstance rather than the base
     * injector's.
     */
    private Provider<Picasso> picassoInstanceProvider2;

    private Provider<ListInteraction> listInteractionProvider;

    private Provider<ListPresenter> listPresenterProvider;

    private Provider<ItemViewModel.ItemModelBus> itemModelBusProvider;

    /**
     * Second AppbarModelBus provider, which feeds this class's injectAppbarModelBus.
     */
    private Provider<AppbarModelBus> appbarModelBusProvider2;

    /**
     * Second DeveloperSettings provider, which feeds this class's injectDeveloperSettings.
     */
    private Provider<DeveloperSettings> developerSettingsProvider2;

    private Provider<GoaLoader> goaLoaderProvider;

    /**
     * The constructor stores arguments by position, so callers must pass the three base providers
     * first, in the order of the fields.
     */
    public TVProgramPagerFragment_MembersInjector(Provider<Picasso> picassoInstanceProvider,
                                                  Provider<AppbarModelBus> appbarModelBusProvider,
                                                  Provider<DeveloperSettings> developerSettingsProvider,
                                                  Provider<Picasso> picassoInstanceProvider2,
                                                  Provider<ListInteraction> listInteractionProvider,
                                                  Provider<ListPresenter> listPresenterProvider,
                                                  Provider<ItemViewModel.ItemModelBus> itemModelBusProvider,
                                                  Provider<AppbarModelBus> appbarModelBusProvider2,
                                                  Provider<DeveloperSettings> developerSettingsProvider2,
                                                  Provider<GoaLoader> goaLoaderProvider) {
        this.picassoInstanceProvider = picassoInstanceProvider;
        this.appbarModelBusProvider = appbarModelBusProvider;
        this.developerSettingsProvider = developerSettingsProvider;
        this.picassoInstanceProvider2 = picassoInstanceProvider2;
        this.listInteractionProvider = listInteractionProvider;
        this.listPresenterProvider = listPresenterProvider;
        this.itemModelBusProvider = itemModelBusProvider;
        this.appbarModelBusProvider2 = appbarModelBusProvider2;
        this.developerSettingsProvider2 = developerSettingsProvider2;
        this.goaLoaderProvider = goaLoaderProvider;
    }

    @Override
    public void injectMembers(TVProgramPagerFragment instance) {
        // The base members are set before this fragment's own, so the writes from the second
        // providers below come after everything the base injector sets.
        BaseFragment_MembersInjector.injectPicassoInstance(instance, picassoInstanceProvider.get());
        BaseFragment_MembersInjector.injectAppbarModelBus(instance, appbarModelBusProvider.get());
        BaseFragment_MembersInjector.injectDeveloperSettings(instance, developerSettingsProvider.get());
        injectPicassoInstance(instance, picassoInstanceProvider2.get());
        injectListInteraction(instance, listInteractionProvider.get());
        injectListPresenter(instance, listPresenterProvider.get());
        injectItemModelBus(instance, itemModelBusProvider.get());
        injectAppbarModelBus(instance, appbarModelBusProvider2.get());
        injectDeveloperSettings(instance, developerSettingsProvider2.get());
        injectGoaLoader(instance, goaLoaderProvider.get());
    }

    /**
     * Writes the field directly, so the field must be visible within this package. Being static,
     * it can set one field without building an injector.
     */
    public static void injectPicassoInstance(TVProgramPagerFragment instance,
                                             Picasso picassoInstance) {
        instance.picassoInstance = picassoInstance;
    }

    public static void injectListInteraction(TVProgramPagerFragment instance,
                                             ListInteraction listInteraction) {
        instance.listInteraction = listInteraction;
    }

    public static void injectListPresenter(TVProgramPagerFragment instance,
                                           ListPresenter listPresenter) {
        instance.listPresenter = listPresenter;
    }

    public static void injectItemModelBus(TVProgramPagerFragment instance,
                                          ItemViewModel.ItemModelBus itemModelBus) {
        instance.itemModelBus = itemModelBus;
    }

    public static void injectAppbarModelBus(TVProgramPagerFragment instance,
                                            AppbarModelBus appbarModelBus) {
        instance.appbarModelBus = appbarModelBus;
    }

    public static void injectDeveloperSettings(TVProgramPagerFragment instance,
                                               DeveloperSettings developerSettings) {
        instance.developerSettings = developerSettings;
    }

    public static void injectGoaLoader(TVProgramPagerFragment instance, GoaLoader goaLoader) {
        instance.goaLoader = goaLoader;
    }
}
