/*
 * Builds and hands out the objects one activity needs, using Dagger. The constructor turns an
 * ActivityModule, a MainModule and an ApplicationComponent into a set of Provider fields, and the
 * accessor and inject methods read from those fields. Providers wrapped in DoubleCheck build their
 * object on the first get() and return that same instance afterwards, while the plain adapter
 * providers pass every call on to the ApplicationComponent. The plus methods open child components
 * that keep their own cached bindings but reuse this component's providers, and the user child can
 * open list and detail children in turn. A fragment receives its fields by passing itself to a
 * child component's inject method.
 */
package com.mirovel.tv.di;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

import com.ixrenex.commons.helpers.JsonSerializer;
import com.ixrenex.commons.helpers.SharedKeyValueStore;
import com.mirovel.tv.appbar.AppbarModelBus;
import com.mirovel.tv.appbar.AppbarViewController;
import com.mirovel.tv.appframework.BaseFragment_MembersInjector;
import com.mirovel.tv.appframework.PhotoViewFragment;
import com.mirovel.tv.appframework.PhotoViewFragment_MembersInjector;
import com.mirovel.tv.appframework.helpers.PermissionInteraction;
import com.mirovel.tv.appframework.helpers.epoxy.BaseEpoxyController;
import com.mirovel.tv.appframework.helpers.epoxy.BaseEpoxyModelAdapter;
import com.mirovel.tv.data.repository.ApiRepository;
import com.mirovel.tv.details.CinemaDetailsViewController;
import com.mirovel.tv.details.DetailFragment;
import com.mirovel.tv.details.DetailFragment_MembersInjector;
import com.mirovel.tv.details.DetailInteraction;
import com.mirovel.tv.details.DetailsPresenter;
import com.mirovel.tv.details.TheaterDetailsFragment;
import com.mirovel.tv.details.TheaterDetailsFragment_MembersInjector;
import com.mirovel.tv.details.datasheet.AsyncLoadingViewModel;
import com.mirovel.tv.details.di.DetailComponent;
import com.mirovel.tv.details.di.DetailModule;
import com.mirovel.tv.details.di.DetailModule_ProvideAsyncProcessingBusFactory;
import com.mirovel.tv.details.di.DetailModule_ProvideCinemaDetailViewControllerFactory;
import com.mirovel.tv.details.di.DetailModule_ProvideDetailInteractionFactory;
import com.mirovel.tv.details.di.DetailModule_ProvideDetailPresenterFactory;
import com.mirovel.tv.details.di.DetailModule_ProvideDetailViewAdapterFactory;
import com.mirovel.tv.details.di.DetailModule_ProvideListPresenterFactory;
import com.mirovel.tv.details.programs.CinemaDetailProgramFragment;
import com.mirovel.tv.details.programs.CinemaDetailProgramFragment_MembersInjector;
import com.mirovel.tv.details.programs.TVProgramPagerFragment;
import com.mirovel.tv.details.programs.TVProgramPagerFragment_MembersInjector;
import com.mirovel.tv.developer.DeveloperSettings;
import com.mirovel.tv.goads.GoaLoader;
import com.mirovel.tv.lists.ItemViewModel;
import com.mirovel.tv.lists.ListFragment;
import com.mirovel.tv.lists.ListFragment_MembersInjector;
import com.mirovel.tv.lists.ListInteraction;
import com.mirovel.tv.lists.ListPresenter;
import com.mirovel.tv.lists.di.ListComponent;
import com.mirovel.tv.lists.di.ListModule;
import com.mirovel.tv.lists.di.ListModule_ProvideGroupedListAdapterFactory;
import com.mirovel.tv.lists.di.ListModule_ProvideListPresenterFactory;
import com.mirovel.tv.lists.di.ListModule_ProvideListViewAdapterFactory;
import com.mirovel.tv.lists.expandable.GroupedListAdapter;
import com.mirovel.tv.navigation.NavigationMenu;
import com.mirovel.tv.navigation.NavigationMenuPresenter;
import com.mirovel.tv.search.EventSearchFragment;
import com.mirovel.tv.search.EventSearchFragment_MembersInjector;
import com.mirovel.tv.users.LoginFragment;
import com.mirovel.tv.users.LoginFragment_MembersInjector;
import com.mirovel.tv.users.PortPassPresenter;
import com.mirovel.tv.users.UserFavoritesSettingsFragment;
import com.mirovel.tv.users.UserFavoritesSettingsFragment_MembersInjector;
import com.mirovel.tv.users.UserNotificationsSettingsFragment;
import com.mirovel.tv.users.UserNotificationsSettingsFragment_MembersInjector;
import com.mirovel.tv.users.UserProfileFragment;
import com.mirovel.tv.users.UserProfileFragment_MembersInjector;
import com.mirovel.tv.users.UserSettingsFragment;
import com.mirovel.tv.users.UserSettingsFragment_MembersInjector;
import com.mirovel.tv.users.di.PortPassComponent;
import com.mirovel.tv.users.di.PortPassModule;
import com.mirovel.tv.users.di.PortPassModule_ProvideLoginViewControllerFactory;
import com.mirovel.tv.users.di.UserComponent;
import com.mirovel.tv.users.di.UserModule;
import com.mirovel.tv.users.di.UserModule_ProvideProfileViewControllerFactory;
import com.mirovel.tv.users.di.UserModule_ProvideUserInteractionFactory;
import com.mirovel.tv.users.di.UserModule_ProvideUserPresenterFactory;
import com.squareup.picasso.Picasso;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import hu.indapass.passport.api.android.Passport;

import java.util.Properties;

import javax.inject.Provider;

/**
 * Instances come only from Builder.build(), because the constructor is private. Each instance
 * holds its own DoubleCheck caches, so an object cached here lives exactly as long as the
 * component instance that created it.
 */
public final class DaggerMainComponent implements MainComponent {
  /**
   * Kept as a field because getListInteraction calls a MainModule provider method directly instead
   * of going through a Provider.
   */
  private final MainModule mainModule;

  /**
   * Kept for the direct calls in getListInteraction and in the inject methods, which read
   * developer settings, the settings store and the GoaLoader straight from the parent component.
   */
  private final ApplicationComponent applicationComponent;

  /**
   * Wrapped in DoubleCheck, so the Activity from ActivityModule is read once. It feeds both the
   * permission interaction and the display metrics.
   */
  private Provider<Activity> activityProvider;

  private Provider<com.mirovel.tv.navigation.NavigationMenuPresenter> provideNavigationMenuPresenterProvider;

  /**
   * Not cached: each get() asks the ApplicationComponent for the Context again.
   */
  private Provider<Context> contextProvider;

  private Provider<com.mirovel.tv.navigation.NavigationMenu.NavigationMenuItemAdapter> provideNavigationItemAdapterProvider;

  private Provider<com.mirovel.tv.navigation.NavigationMenu.NavigationMenuController> proNavigationMenuControllerProvider;

  private Provider<DeveloperSettings> developerSettingsProvider;

  private Provider<com.mirovel.tv.appbar.AppbarViewController> provideAppbarViewControllerProvider;

  private Provider<Passport> providePassportProvider;

  private Provider<Properties> provideIndapassPropertiesProvider;

  private Provider<ApiRepository> listRepositoryProvider;

  private Provider<JsonSerializer> jsonSerializerProvider;

  private Provider<com.mirovel.tv.users.PortPassInteraction> providePortPassInteractionProvider;

  private Provider<com.mirovel.tv.users.PortPassPresenter> providePortPassPresenterProvider;

  private Provider<SharedKeyValueStore<String, Object>> settingsStoreProvider;

  private Provider<com.mirovel.tv.appframework.helpers.PermissionInteraction> providePermissionInteractionProvider;

  private Provider<DisplayMetrics> provideDisplayMetricsProvider;

  private Provider<com.mirovel.tv.appbar.AppbarModelBus> provideAppbarModelBusProvider;

  private Provider<Picasso> providePicassoProvider;

  /**
   * Cached bus handed to every presenter and fragment that takes an ItemModelBus, so they all
   * publish and listen on one object per component.
   */
  private Provider<ItemViewModel.ItemModelBus> provideItemModelBusProvider;

  /**
   * Unlike most providers here this one is not wrapped in DoubleCheck, so each get() runs the
   * MainModule provider method again. Every list or detail presenter built from it therefore
   * receives its own ListInteraction.
   */
  private Provider<ListInteraction> provideListIteractionProvider;

  private Provider<GoaLoader> goaLoaderProvider;

  /**
   * The two fields are stored before initialize runs. The providers themselves are built from the
   * parameters, but later direct calls such as getListInteraction read the fields.
   */
  private DaggerMainComponent(
      ActivityModule activityModuleParam,
      MainModule mainModuleParam,
      ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
    this.mainModule = mainModuleParam;
    initialize(activityModuleParam, mainModuleParam, applicationComponentParam);
  }

  /**
   * Entry point for making a component. All three inputs must be set on the returned Builder
   * before build() is called.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a brand-new ListInteraction on every call, from the repository and developer settings
   * the ApplicationComponent returns. It bypasses both provideListIteractionProvider and any
   * cache. Injecting two TVProgramPagerFragments, for example, calls this twice and gives each
   * fragment a distinct object. A null from either parent method throws NullPointerException with
   * the message shown.
   */
  private ListInteraction getListInteraction() {
    return MainModule_ProvideListIteractionFactory.provideListIteraction(mainModule, Preconditions.checkNotNull(applicationComponent.listRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.developerSettings(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Order matters here. Each create() call captures the current value of the provider fields it is
   * given, so a dependency's field must be assigned before any factory that takes it. Otherwise
   * that factory would hold null and fail on its first get(). For example, the PortPass
   * interaction needs the passport, properties, repository, developer settings and serializer
   * providers, all assigned above it, and the PortPass presenter needs the interaction in turn.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final ActivityModule activityModuleParam,
      final MainModule mainModuleParam, final ApplicationComponent applicationComponentParam) {
    // Assigned first because the permission interaction and display metrics factories further down
    // take this provider.
    this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(activityModuleParam));
    this.provideNavigationMenuPresenterProvider = DoubleCheck.provider(MainModule_ProvideNavigationMenuPresenterFactory.create(mainModuleParam));
    // Must come before the navigation, appbar, passport, properties and Picasso factories, since
    // each of them captures this provider.
    this.contextProvider = new ContextProvider(applicationComponentParam);
    this.provideNavigationItemAdapterProvider = DoubleCheck.provider(MainModule_ProvideNavigationItemAdapterFactory.create(mainModuleParam, contextProvider));
    this.proNavigationMenuControllerProvider = DoubleCheck.provider(MainModule_ProNavigationMenuControllerFactory.create(mainModuleParam, contextProvider));
    // Forwarding adapter shared by most factories in this method and in every child component.
    this.developerSettingsProvider = new DeveloperSettingsProvider(applicationComponentParam);
    this.provideAppbarViewControllerProvider = DoubleCheck.provider(MainModule_ProvideAppbarViewControllerFactory.create(mainModuleParam, developerSettingsProvider, contextProvider));
    this.providePassportProvider = DoubleCheck.provider(MainModule_ProvidePassportFactory.create(mainModuleParam, contextProvider));
    this.provideIndapassPropertiesProvider = DoubleCheck.provider(MainModule_ProvideIndapassPropertiesFactory.create(mainModuleParam, contextProvider));
    this.listRepositoryProvider = new ListRepositoryProvider(applicationComponentParam);
    this.jsonSerializerProvider = new JsonSerializerProvider(applicationComponentParam);
    // The chain starts here. The first get() on this provider also creates and caches the passport
    // and properties objects, and it reads the repository, developer settings and serializer from
    // the parent component.
    this.providePortPassInteractionProvider = DoubleCheck.provider(MainModule_ProvidePortPassInteractionFactory.create(mainModuleParam, providePassportProvider, provideIndapassPropertiesProvider, listRepositoryProvider, developerSettingsProvider, jsonSerializerProvider));
    this.providePortPassPresenterProvider = DoubleCheck.provider(MainModule_ProvidePortPassPresenterFactory.create(mainModuleParam, providePortPassInteractionProvider, developerSettingsProvider));
    this.settingsStoreProvider = new SettingsStoreProvider(applicationComponentParam);
    // Needs both the settings store and the cached Activity. The resulting object is shared with
    // every list and detail presenter built by child components.
    this.providePermissionInteractionProvider = DoubleCheck.provider(MainModule_ProvidePermissionInteractionFactory.create(mainModuleParam, settingsStoreProvider, activityProvider));
    // Computed from the Activity on the first get() and reused for every fragment and presenter
    // that takes DisplayMetrics through this component or its children.
    this.provideDisplayMetricsProvider = DoubleCheck.provider(MainModule_ProvideDisplayMetricsFactory.create(mainModuleParam, activityProvider));
    this.provideAppbarModelBusProvider = DoubleCheck.provider(MainModule_ProvideAppbarModelBusFactory.create(mainModuleParam));
    // One Picasso instance per component, built from the Context and developer settings. Every
    // fragment injected through any child component receives this same object.
    this.providePicassoProvider = DoubleCheck.provider(MainModule_ProvidePicassoFactory.create(mainModuleParam, contextProvider, developerSettingsProvider));
    this.provideItemModelBusProvider = DoubleCheck.provider(MainModule_ProvideItemModelBusFactory.create(mainModuleParam));
    // Left uncached on purpose of the binding, so each presenter factory that calls get() receives
    // a separate ListInteraction.
    this.provideListIteractionProvider = MainModule_ProvideListIteractionFactory.create(mainModuleParam, listRepositoryProvider, developerSettingsProvider);
    this.goaLoaderProvider = new GoaLoaderProvider(applicationComponentParam);
  }

  /**
   * Repeated calls return the same presenter, because the provider is wrapped in DoubleCheck. Only
   * the first call runs the MainModule method.
   */
  @Override
  public NavigationMenuPresenter navigationMenuPresenter() {
    return provideNavigationMenuPresenterProvider.get();
  }

  @Override
  public NavigationMenu.NavigationMenuController navigationMenuItemController() {
    // Built from the application Context on the first call and cached, like the item adapter
    // provider that takes the same inputs.
    return proNavigationMenuControllerProvider.get();
  }

  @Override
  public AppbarViewController appbarViewController() {
    // Created on the first call from developer settings and Context, then reused for the life of
    // this component.
    return provideAppbarViewControllerProvider.get();
  }

  @Override
  public PortPassPresenter portPassPresenter() {
    // The first call builds the whole PortPass chain: passport, properties, interaction, then
    // presenter. LoginFragment injection later receives this very same presenter instance.
    return providePortPassPresenterProvider.get();
  }

  @Override
  public PermissionInteraction permissionInteraction() {
    // Returns the same instance that list and detail presenters in child components are built
    // with.
    return providePermissionInteractionProvider.get();
  }

  @Override
  public AppbarModelBus appbarModelBus() {
    // The same bus object that every fragment injected through any child component receives as its
    // appbar bus. Something posted on it reaches them all.
    return provideAppbarModelBusProvider.get();
  }

  @Override
  public ScreenComponent plus(ScreenModule screenModule) {
    Preconditions.checkNotNull(screenModule);
    return new ScreenComponentImpl(screenModule);
  }

  @Override
  public PortPassComponent plus(PortPassModule portPassModule) {
    Preconditions.checkNotNull(portPassModule);
    return new PortPassComponentImpl(portPassModule);
  }

  @Override
  public UserComponent plus(UserModule userModule) {
    Preconditions.checkNotNull(userModule);
    return new UserComponentImpl(userModule);
  }

  /**
   * Collects the three required inputs. Each setter returns the builder so the calls can be
   * chained in any order.
   */
  public static final class Builder {
    private MainModule mainModule;

    private ApplicationComponent applicationComponent;

    private ActivityModule activityModule;

    private Builder() {
    }

    public Builder activityModule(ActivityModule activityModule) {
      // Rejects null immediately, so a bad argument fails at this call rather than later in
      // build().
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder mainModule(MainModule mainModule) {
      this.mainModule = Preconditions.checkNotNull(mainModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Throws IllegalStateException naming the missing class if any of the three inputs was never
     * set. Only after all three checks pass is the component constructed.
     */
    public MainComponent build() {
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      Preconditions.checkBuilderRequirement(mainModule, MainModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerMainComponent(activityModule, mainModule, applicationComponent);
    }
  }

  /**
   * Adapts ApplicationComponent.context() to the Provider interface that the factories expect. It
   * keeps no cache, so each get() goes back to the parent component.
   */
  private static class ContextProvider implements Provider<Context> {
    private final ApplicationComponent applicationComponent;

    ContextProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Context get() {
      // The parent method must not return null. If it does, get() throws NullPointerException
      // carrying this message instead of passing null into a factory.
      return Preconditions.checkNotNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same forwarding pattern for developer settings, the dependency taken by most factories in this
   * component.
   */
  private static class DeveloperSettingsProvider implements Provider<DeveloperSettings> {
    private final ApplicationComponent applicationComponent;

    DeveloperSettingsProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public DeveloperSettings get() {
      return Preconditions.checkNotNull(applicationComponent.developerSettings(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Forwards to listRepository(). That repository feeds the PortPass, list, user and detail
   * interactions.
   */
  private static class ListRepositoryProvider implements Provider<ApiRepository> {
    private final ApplicationComponent applicationComponent;

    ListRepositoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ApiRepository get() {
      return Preconditions.checkNotNull(applicationComponent.listRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the serializer used by the PortPass interaction, the user interaction and the list
   * presenters.
   */
  private static class JsonSerializerProvider implements Provider<JsonSerializer> {
    private final ApplicationComponent applicationComponent;

    JsonSerializerProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public JsonSerializer get() {
      return Preconditions.checkNotNull(applicationComponent.jsonSerializer(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds the permission interaction and the list presenters. LoginFragment and
   * UserSettingsFragment instead read the store straight from the parent component.
   */
  private static class SettingsStoreProvider implements Provider<SharedKeyValueStore<String, Object>> {
    private final ApplicationComponent applicationComponent;

    SettingsStoreProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public SharedKeyValueStore<String, Object> get() {
      return Preconditions.checkNotNull(applicationComponent.settingsStore(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Used by list and detail presenters. Fragments that take a GoaLoader read it directly from the
   * parent component instead.
   */
  private static class GoaLoaderProvider implements Provider<GoaLoader> {
    private final ApplicationComponent applicationComponent;

    GoaLoaderProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public GoaLoader get() {
      return Preconditions.checkNotNull(applicationComponent.goaLoader(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * An inner, non-static class, so it reads the enclosing component's providers and
   * applicationComponent directly. Only the epoxy controller is cached at this level.
   */
  private final class ScreenComponentImpl implements ScreenComponent {
    private Provider<BaseEpoxyController> provideBaseEpoxyViewControllerProvider;

    private ScreenComponentImpl(ScreenModule screenModuleParam) {
      initialize(screenModuleParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ScreenModule screenModuleParam) {
      // Built from ScreenModule and developer settings on the first get() and kept for this screen
      // component. A later plus(ScreenModule) call yields a fresh controller.
      this.provideBaseEpoxyViewControllerProvider = DoubleCheck.provider(ScreenModule_ProvideBaseEpoxyViewControllerFactory.create(screenModuleParam, developerSettingsProvider));
    }

    @Override
    public void inject(PhotoViewFragment fragment) {
      injectPhotoViewFragment(fragment);
    }

    @Override
    public void inject(EventSearchFragment fragment) {
      injectEventSearchFragment(fragment);
    }

    /**
     * Base-class fields are set first, then the fragment's own. The cached Picasso instance is
     * passed twice, once to the base field and once to the fragment's field, so both refer to one
     * object.
     */
    private PhotoViewFragment injectPhotoViewFragment(PhotoViewFragment instance) {
      BaseFragment_MembersInjector.injectPicassoInstance(instance, providePicassoProvider.get());
      BaseFragment_MembersInjector.injectAppbarModelBus(instance, provideAppbarModelBusProvider.get());
      BaseFragment_MembersInjector.injectDeveloperSettings(instance, Preconditions.checkNotNull(applicationComponent.developerSettings(), "Cannot return null from a non-@Nullable component method"));
      PhotoViewFragment_MembersInjector.injectMPicasso(instance, providePicassoProvider.get());
      return instance;
    }

    /**
     * Developer settings are fetched from the parent component twice, once for the base field and
     * once for the fragment's own field. Both calls throw if the parent returns null.
     */
    private EventSearchFragment injectEventSearchFragment(EventSearchFragment instance) {
      BaseFragment_MembersInjector.injectPicassoInstance(instance, providePicassoProvider.get());
      BaseFragment_MembersInjector.injectAppbarModelBus(instance, provideAppbarModelBusProvider.get());
      BaseFragment_MembersInjector.injectDeveloperSettings(instance, Preconditions.checkNotNull(applicationComponent.developerSettings(), "Cannot return null from a non-@Nullable component method"));
      EventSearchFragment_MembersInjector.injectFormViewController(instance, provideBaseEpoxyViewControllerProvider.get());
      EventSearchFragment_MembersInjector.injectDeveloperSettings(instance, Preconditions.checkNotNull(applicationComponent.developerSettings(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }
  }

  private final class PortPassComponentImpl implements PortPassComponent {
    private Provider<BaseEpoxyController> provideLoginViewControllerProvider;

    private PortPassComponentImpl(PortPassModule portPassModuleParam) {
      initialize(portPassModuleParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final PortPassModule portPassModuleParam) {
      this.provideLoginViewControllerProvider = DoubleCheck.provider(PortPassModule_ProvideLoginViewControllerFactory.create(portPassModuleParam, contextProvider, developerSettingsProvider));
    }

    @Override
    public void inject(LoginFragment fragment) {
      injectLoginFragment(fragment);
    }

    /**
     * The presenter here is the one portPassPresenter() returns. DisplayMetrics come from the
     * cached Activity, while the settings store and GoaLoader are read from the parent component
     * on each injection.
     */
    private LoginFragment injectLoginFragment(LoginFragment instance) {
      BaseFragment_MembersInjector.injectPicassoInstance(instance, providePicassoProvider.get());
      BaseFragment_MembersInjector.injectAppbarModelBus(instance, provideAppbarModelBusProvider.get());
      BaseFragment_MembersInjector.injectDeveloperSettings(instance, Preconditions.checkNotNull(applicationComponent.developerSettings(), "Cannot return null from a non-@Nullable component method"));
      LoginFragment_MembersInjector.injectPortPassPresenter(instance, providePortPassPresenterProvider.get());
      LoginFragment_MembersInjector.injectLoginViewController(instance, provideLoginViewControllerProvider.get());
      LoginFragment_MembersInjector.injectDeveloperSettings(instance, Preconditions.checkNotNull(applicationComponent.developerSettings(), "Cannot return null from a non-@Nullable component method"));
      LoginFragment_MembersInjector.injectSettingsStore(instance, Preconditions.checkNotNull(applicationComponent.settingsStore(), "Cannot return null from a non-@Nullable component method"));
      LoginFragment_MembersInjector.injectDisplayMetrics(instance, provideDisplayMetricsProvider.get());
      LoginFragment_MembersInjector.injectGoaLoader(instance, Preconditions.checkNotNull(applicationComponent.goaLoader(), "Cannot return null from a non-@Nullable component method"));
      LoginFragment_MembersInjector.injectItemModelBus(instance, provideItemModelBusProvider.get());
      return instance;
    }
  }

  /**
   * The list and detail children are inner classes of this one, so one user component can open
   * many of them. Each child draws on the main component's providers and its own, not on the
   * profile or user bindings held here.
   */
  private final class UserComponentImpl implements UserComponent {
    private Provider<BaseEpoxyController> provideProfileViewControllerProvider;

    private Provider<com.mirovel.tv.users.UserInteraction> provideUserInteractionProvider;

    private Provider<com.mirovel.tv.users.UserPresenter> provideUserPresenterProvider;

    private UserComponentImpl(UserModule userModuleParam) {
      initialize(userModuleParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final UserModule userModuleParam) {
      this.provideProfileViewControllerProvider = DoubleCheck.provider(UserModule_ProvideProfileViewControllerFactory.create(userModuleParam, contextProvider, developerSettingsProvider));
      // Must be assigned before the presenter factory on the next line, which captures this field.
      this.provideUserInteractionProvider = DoubleCheck.provider(UserModule_ProvideUserInteractionFactory.create(userModuleParam, listRepositoryProvider, developerSettingsProvider, jsonSerializerProvider));
      this.provideUserPresenterProvider = DoubleCheck.provider(UserModule_ProvideUserPresenterFactory.create(userModuleParam, provideUserInteractionProvider, developerSettingsProvider));
    }

    @Override
    public void inject(UserProfileFragment fragment) {
      injectUserProfileFragment(fragment);
    }

    @Override
    public void inject(UserSettingsFragment fragment) {
      injectUserSettingsFragment(fragment);
    }

    @Override
    public ListComponent plus(ListModule listModule) {
      Preconditions.checkNotNull(listModule);
      return new ListComponentImpl(listModule);
    }

    @Override
    public DetailComponent plus(DetailModule detailModule) {
      Preconditions.checkNotNull(detailModule);
      return new DetailComponentImpl(detailModule);
    }

    /**
     * The presenter is cached per user component, so profile fragments injected through the same
     * instance share one UserPresenter and one profile controller.
     */
    private UserProfileFragment injectUserProfileFragment(UserProfileFragment instance) {
      BaseFragment_MembersInjector.injectPicassoInstance(instance, providePicassoProvider.get());
      BaseFragment_MembersInjector.injectAppbarModelBus(instance, provideAppbarModelBusProvider.get());
      BaseFragment_MembersInjector.injectDeveloperSettings(instance, Preconditions.checkNotNull(applicationComponent.developerSettings(), "Cannot return null from a non-@Nullable component method"));
      UserProfileFragment_MembersInjector.injectProfileViewController(instance, provideProfileViewControllerProvider.get());
      UserProfileFragment_MembersInjector.injectDeveloperSettings(instance, Preconditions.checkNotNull(applicationComponent.developerSettings(), "Cannot return null from a non-@Nullable component method"));
      UserProfileFragment_MembersInjector.injectUserPresenter(instance, provideUserPresenterProvider.get());
      return instance;
    }

    /**
     * Beyond the base fields, this fragment receives only the settings store, taken directly from
     * the parent component.
     */
    private UserSettingsFragment injectUserSettingsFragment(UserSettingsFragment instance) {
      BaseFragment_MembersInjector.injectPicassoInstance(instance, providePicassoProvider.get());
      BaseFragment_MembersInjector.injectAppbarModelBus(instance, provideAppbarModelBusProvider.get());
      BaseFragment_MembersInjector.injectDeveloperSettings(instance, Preconditions.checkNotNull(applicationComponent.developerSettings(), "Cannot return null from a non-@Nullable component method"));
      UserSettingsFragment_MembersInjector.injectSettingsStore(instance, Preconditions.checkNotNull(applicationComponent.settingsStore(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    /**
     * The four detail fragments injected through one instance share its caches. A DetailFragment
     * and a TheaterDetailsFragment from the same child, for example, get the same ListPresenter
     * and the same detail view adapter.
     */
    private final class DetailComponentImpl implements DetailComponent {
      private Provider<ListPresenter> provideListPresenterProvider;

      private Provider<DetailInteraction> provideDetailInteractionProvider;

      private Provider<AsyncLoadingViewModel.ModelProcessingBus> provideAsyncProcessingBusProvider;

      private Provider<DetailsPresenter> provideDetailPresenterProvider;

      private Provider<BaseEpoxyModelAdapter<ItemViewModel>> provideDetailViewAdapterProvider;

      private Provider<CinemaDetailsViewController> provideCinemaDetailViewControllerProvider;

      private DetailComponentImpl(DetailModule detailModuleParam) {
        initialize(detailModuleParam);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final DetailModule detailModuleParam) {
        // On its first get() the presenter takes a fresh ListInteraction from the uncached
        // provider plus the main component's cached permission, bus, Picasso and metrics objects,
        // then stays cached here.
        this.provideListPresenterProvider = DoubleCheck.provider(DetailModule_ProvideListPresenterFactory.create(detailModuleParam, provideListIteractionProvider, providePermissionInteractionProvider, settingsStoreProvider, provideItemModelBusProvider, goaLoaderProvider, providePicassoProvider, provideDisplayMetricsProvider, jsonSerializerProvider, developerSettingsProvider));
        this.provideDetailInteractionProvider = DoubleCheck.provider(DetailModule_ProvideDetailInteractionFactory.create(detailModuleParam, listRepositoryProvider, developerSettingsProvider));
        this.provideAsyncProcessingBusProvider = DoubleCheck.provider(DetailModule_ProvideAsyncProcessingBusFactory.create(detailModuleParam));
        // Depends on the detail interaction and async bus assigned above. DetailFragment is given
        // this same async bus, so the presenter and the fragment communicate through one object.
        this.provideDetailPresenterProvider = DoubleCheck.provider(DetailModule_ProvideDetailPresenterFactory.create(detailModuleParam, provideDetailInteractionProvider, provideListIteractionProvider, developerSettingsProvider, provideAppbarModelBusProvider, goaLoaderProvider, provideItemModelBusProvider, provideAsyncProcessingBusProvider, providePicassoProvider, provideDisplayMetricsProvider));
        this.provideDetailViewAdapterProvider = DoubleCheck.provider(DetailModule_ProvideDetailViewAdapterFactory.create(detailModuleParam));
        this.provideCinemaDetailViewControllerProvider = DoubleCheck.provider(DetailModule_ProvideCinemaDetailViewControllerFactory.create(detailModuleParam));
      }

      @Override
      public void inject(DetailFragment fragment) {
        injectDetailFragment(fragment);
      }

      @Override
      public void inject(CinemaDetailProgramFragment fragment) {
        injectCinemaDetailProgramFragment(fragment);
      }

      @Override
      public void inject(TVProgramPagerFragment fragment) {
        injectTVProgramPagerFragment(fragment);
      }

      @Override
      public void inject(TheaterDetailsFragment fragment) {
        injectTheaterDetailsFragment(fragment);
      }

      /**
       * The Picasso and appbar bus fields are set twice, in the base class and in DetailFragment.
       * Both times they receive the same cached instances.
       */
      private DetailFragment injectDetailFragment(DetailFragment instance) {
        BaseFragment_MembersInjector.injectPicassoInstance(instance, providePicassoProvider.get());
        BaseFragment_MembersInjector.injectAppbarModelBus(instance, provideAppbarModelBusProvider.get());
        BaseFragment_MembersInjector.injectDeveloperSettings(instance, Preconditions.checkNotNull(applicationComponent.developerSettings(), "Cannot return null from a non-@Nullable component method"));
        DetailFragment_MembersInjector.injectMListPresenter(instance, provideListPresenterProvider.get());
        DetailFragment_MembersInjector.injectMDetailsPresenter(instance, provideDetailPresenterProvider.get());
        DetailFragment_MembersInjector.injectPicassoInstance(instance, providePicassoProvider.get());
        DetailFragment_MembersInjector.injectDisplayMetrics(instance, provideDisplayMetricsProvider.get());
        DetailFragment_MembersInjector.injectDetailViewAdapter(instance, provideDetailViewAdapterProvider.get());
        DetailFragment_MembersInjector.injectItemModelBus(instance, provideItemModelBusProvider.get());
        DetailFragment_MembersInjector.injectAppbarModelBus(instance, provideAppbarModelBusProvider.get());
        DetailFragment_MembersInjector.injectAsyncProcessingBus(instance, provideAsyncProcessingBusProvider.get());
        DetailFragment_MembersInjector.injectGoaLoader(instance, Preconditions.checkNotNull(applicationComponent.goaLoader(), "Cannot return null from a non-@Nullable component method"));
        return instance;
      }

      private CinemaDetailProgramFragment injectCinemaDetailProgramFragment(
          CinemaDetailProgramFragment instance) {
        BaseFragment_MembersInjector.injectPicassoInstance(instance, providePicassoProvider.get());
        BaseFragment_MembersInjector.injectAppbarModelBus(instance, provideAppbarModelBusProvider.get());
        BaseFragment_MembersInjector.injectDeveloperSettings(instance, Preconditions.checkNotNull(applicationComponent.developerSettings(), "Cannot return null from a non-@Nullable component method"));
        // Gets a new ListInteraction built just for this fragment, not a cached object, alongside
        // the ListPresenter shared within this detail child.
        CinemaDetailProgramFragment_MembersInjector.injectListInteraction(instance, getListInteraction());
        CinemaDetailProgramFragment_MembersInjector.injectListPresenter(instance, provideListPresenterProvider.get());
        CinemaDetailProgramFragment_MembersInjector.injectDeveloperSettings(instance, Preconditions.checkNotNull(applicationComponent.developerSettings(), "Cannot return null from a non-@Nullable component method"));
        CinemaDetailProgramFragment_MembersInjector.injectDetailViewController(instance, provideCinemaDetailViewControllerProvider.get());
        CinemaDetailProgramFragment_MembersInjector.injectItemModelBus(instance, provideItemModelBusProvider.get());
        CinemaDetailProgramFragment_MembersInjector.injectGoaLoader(instance, Preconditions.checkNotNull(applicationComponent.goaLoader(), "Cannot return null from a non-@Nullable component method"));
        return instance;
      }

      private TVProgramPagerFragment injectTVProgramPagerFragment(TVProgramPagerFragment instance) {
        BaseFragment_MembersInjector.injectPicassoInstance(instance, providePicassoProvider.get());
        BaseFragment_MembersInjector.injectAppbarModelBus(instance, provideAppbarModelBusProvider.get());
        BaseFragment_MembersInjector.injectDeveloperSettings(instance, Preconditions.checkNotNull(applicationComponent.developerSettings(), "Cannot return null from a non-@Nullable component method"));
        // As with the other fragments, Picasso and the appbar bus go to both the base and subclass
        // fields. The ListInteraction is again built fresh by getListInteraction.
        TVProgramPagerFragment_MembersInjector.injectPicassoInstance(instance, providePicassoProvider.get());
        TVProgramPagerFragment_MembersInjector.injectListInteraction(instance, getListInteraction());
        TVProgramPagerFragment_MembersInjector.injectListPresenter(instance, provideListPresenterProvider.get());
        TVProgramPagerFragment_MembersInjector.injectItemModelBus(instance, provideItemModelBusProvider.get());
        TVProgramPagerFragment_MembersInjector.injectAppbarModelBus(instance, provideAppbarModelBusProvider.get());
        TVProgramPagerFragment_MembersInjector.injectDeveloperSettings(instance, Preconditions.checkNotNull(applicationComponent.developerSettings(), "Cannot return null from a non-@Nullable component method"));
        TVProgramPagerFragment_MembersInjector.injectGoaLoader(instance, Preconditions.checkNotNull(applicationComponent.goaLoader(), "Cannot return null from a non-@Nullable component method"));
        return instance;
      }

      /**
       * Shares the ListPresenter and the detail view adapter with any DetailFragment injected
       * through the same child.
       */
      private TheaterDetailsFragment injectTheaterDetailsFragment(TheaterDetailsFragment instance) {
        BaseFragment_MembersInjector.injectPicassoInstance(instance, providePicassoProvider.get());
        BaseFragment_MembersInjector.injectAppbarModelBus(instance, provideAppbarModelBusProvider.get());
        BaseFragment_MembersInjector.injectDeveloperSettings(instance, Preconditions.checkNotNull(applicationComponent.developerSettings(), "Cannot return null from a non-@Nullable component method"));
        TheaterDetailsFragment_MembersInjector.injectListPresenter(instance, provideListPresenterProvider.get());
        TheaterDetailsFragment_MembersInjector.injectPicassoInstance(instance, providePicassoProvider.get());
        TheaterDetailsFragment_MembersInjector.injectDetailViewAdapter(instance, provideDetailViewAdapterProvider.get());
        TheaterDetailsFragment_MembersInjector.injectItemModelBus(instance, provideItemModelBusProvider.get());
        TheaterDetailsFragment_MembersInjector.injectGoaLoader(instance, Preconditions.checkNotNull(applicationComponent.goaLoader(), "Cannot return null from a non-@Nullable component method"));
        return instance;
      }
    }

    /**
     * Caches a presenter and two adapters per list child. ListFragment and the two settings
     * fragments injected through one instance share them.
     */
    private final class ListComponentImpl implements ListComponent {
      private Provider<GroupedListAdapter> provideGroupedListAdapterProvider;

      private Provider<ListPresenter> provideListPresenterProvider;

      private Provider<BaseEpoxyModelAdapter> provideListViewAdapterProvider;

      private ListComponentImpl(ListModule listModuleParam) {
        initialize(listModuleParam);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final ListModule listModuleParam) {
        // Same inputs as the detail child's list presenter, but cached separately, so list and
        // detail children never share a ListPresenter.
        this.provideListPresenterProvider = DoubleCheck.provider(ListModule_ProvideListPresenterFactory.create(listModuleParam, provideListIteractionProvider, providePermissionInteractionProvider, settingsStoreProvider, provideItemModelBusProvider, goaLoaderProvider, providePicassoProvider, provideDisplayMetricsProvider, jsonSerializerProvider, developerSettingsProvider));
        this.provideGroupedListAdapterProvider = DoubleCheck.provider(ListModule_ProvideGroupedListAdapterFactory.create(listModuleParam));
        this.provideListViewAdapterProvider = DoubleCheck.provider(ListModule_ProvideListViewAdapterFactory.create(listModuleParam));
      }

      @Override
      public void inject(ListFragment fragment) {
        injectListFragment(fragment);
      }

      @Override
      public void inject(UserFavoritesSettingsFragment fragment) {
        injectUserFavoritesSettingsFragment(fragment);
      }

      @Override
      public void inject(UserNotificationsSettingsFragment fragment) {
        injectUserNotificationsSettingsFragment(fragment);
      }

      /**
       * Receives both adapters. The grouped adapter goes only to ListFragment; the two settings
       * fragments take just the plain list view adapter.
       */
      private ListFragment injectListFragment(ListFragment instance) {
        BaseFragment_MembersInjector.injectPicassoInstance(instance, providePicassoProvider.get());
        BaseFragment_MembersInjector.injectAppbarModelBus(instance, provideAppbarModelBusProvider.get());
        BaseFragment_MembersInjector.injectDeveloperSettings(instance, Preconditions.checkNotNull(applicationComponent.developerSettings(), "Cannot return null from a non-@Nullable component method"));
        ListFragment_MembersInjector.injectMListPresenter(instance, provideListPresenterProvider.get());
        ListFragment_MembersInjector.injectMPicassoInstance(instance, providePicassoProvider.get());
        ListFragment_MembersInjector.injectMDisplayMetrics(instance, provideDisplayMetricsProvider.get());
        ListFragment_MembersInjector.injectGroupedListAdapter(instance, provideGroupedListAdapterProvider.get());
        ListFragment_MembersInjector.injectDeveloperSettings(instance, Preconditions.checkNotNull(applicationComponent.developerSettings(), "Cannot return null from a non-@Nullable component method"));
        ListFragment_MembersInjector.injectItemModelBus(instance, provideItemModelBusProvider.get());
        ListFragment_MembersInjector.injectAppBarModelBus(instance, provideAppbarModelBusProvider.get());
        ListFragment_MembersInjector.injectListViewAdapter(instance, provideListViewAdapterProvider.get());
        ListFragment_MembersInjector.injectGoaLoader(instance, Preconditions.checkNotNull(applicationComponent.goaLoader(), "Cannot return null from a non-@Nullable component method"));
        return instance;
      }

      /**
       * Unlike ListFragment, this fragment gets no GoaLoader and no grouped adapter. Its presenter
       * and adapter are shared with other fragments from the same list child.
       */
      private UserFavoritesSettingsFragment injectUserFavoritesSettingsFragment(
          UserFavoritesSettingsFragment instance) {
        BaseFragment_MembersInjector.injectPicassoInstance(instance, providePicassoProvider.get());
        BaseFragment_MembersInjector.injectAppbarModelBus(instance, provideAppbarModelBusProvider.get());
        BaseFragment_MembersInjector.injectDeveloperSettings(instance, Preconditions.checkNotNull(applicationComponent.developerSettings(), "Cannot return null from a non-@Nullable component method"));
        UserFavoritesSettingsFragment_MembersInjector.injectMListPresenter(instance, provideListPresenterProvider.get());
        UserFavoritesSettingsFragment_MembersInjector.injectMPicassoInstance(instance, providePicassoProvider.get());
        UserFavoritesSettingsFragment_MembersInjector.injectMDisplayMetrics(instance, provideDisplayMetricsProvider.get());
        UserFavoritesSettingsFragment_MembersInjector.injectListViewAdapter(instance, provideListViewAdapterProvider.get());
        UserFavoritesSettingsFragment_MembersInjector.injectDeveloperSettings(instance, Preconditions.checkNotNull(applicationComponent.developerSettings(), "Cannot return null from a non-@Nullable component method"));
        UserFavoritesSettingsFragment_MembersInjector.injectAppBarModelBus(instance, provideAppbarModelBusProvider.get());
        UserFavoritesSettingsFragment_MembersInjector.injectItemModelBus(instance, provideItemModelBusProvider.get());
        return instance;
      }

      /**
       * Injected exactly like the favorites fragment, so both settings fragments from one list
       * child hold the same presenter and the same list view adapter.
       */
      private UserNotificationsSettingsFragment injectUserNotificationsSettingsFragment(
          UserNotificationsSettingsFragment instance) {
        BaseFragment_MembersInjector.injectPicassoInstance(instance, providePicassoProvider.get());
        BaseFragment_MembersInjector.injectAppbarModelBus(instance, provideAppbarModelBusProvider.get());
        BaseFragment_MembersInjector.injectDeveloperSettings(instance, Preconditions.checkNotNull(applicationComponent.developerSettings(), "Cannot return null from a non-@Nullable component method"));
        UserNotificationsSettingsFragment_MembersInjector.injectMListPresenter(instance, provideListPresenterProvider.get());
        UserNotificationsSettingsFragment_MembersInjector.injectMPicassoInstance(instance, providePicassoProvider.get());
        UserNotificationsSettingsFragment_MembersInjector.injectMDisplayMetrics(instance, provideDisplayMetricsProvider.get());
        UserNotificationsSettingsFragment_MembersInjector.injectListViewAdapter(instance, provideListViewAdapterProvider.get());
        UserNotificationsSettingsFragment_MembersInjector.injectDeveloperSettings(instance, Preconditions.checkNotNull(applicationComponent.developerSettings(), "Cannot return null from a non-@Nullable component method"));
        UserNotificationsSettingsFragment_MembersInjector.injectAppBarModelBus(instance, provideAppbarModelBusProvider.get());
        UserNotificationsSettingsFragment_MembersInjector.injectItemModelBus(instance, provideItemModelBusProvider.get());
        return instance;
      }
    }
  }
}
