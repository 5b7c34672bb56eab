/*
 * Wires the application-wide object graph: it turns the five modules held by the Builder into a
 * chain of providers, exposes selected objects through the ApplicationComponent getters, and fills
 * fields of PortApplication and MultiFragmentActivity. The Builder checks and defaults the
 * modules, the private constructor calls initialize once, and initialize links each provider to
 * the ones it depends on. No object is created during initialize; objects are built on the first
 * get of a provider. Providers wrapped in DoubleCheck keep their first result for the life of this
 * component. Unwrapped providers build a new object on every get.
 */
package com.mirovel.tv.di;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;
import com.ixrenex.commons.helpers.JsonSerializer;
import com.ixrenex.commons.helpers.SharedKeyValueStore;
import com.ixrenex.data.network.ChangeableBaseUrl;
import com.mirovel.tv.PortApplication;
import com.mirovel.tv.PortApplication_MembersInjector;
import com.mirovel.tv.appframework.MultiFragmentActivity;
import com.mirovel.tv.appframework.MultiFragmentActivity_MembersInjector;
import com.mirovel.tv.appframework.helpers.DialogMaker;
import com.mirovel.tv.data.network.RestApi;
import com.mirovel.tv.data.network.di.HttpInterceptorModule;
import com.mirovel.tv.data.network.di.HttpInterceptorModule_ProvideHttpLoggingInterceptorFactory;
import com.mirovel.tv.data.network.di.HttpInterceptorModule_ProvideOkHttpInterceptorsFactory;
import com.mirovel.tv.data.network.di.HttpInterceptorModule_ProvideOkHttpNetworkInterceptorsFactory;
import com.mirovel.tv.data.network.di.HttpNetworkModule;
import com.mirovel.tv.data.network.di.HttpNetworkModule_ProvideOkHttpClientFactory;
import com.mirovel.tv.data.network.di.RestApiModule;
import com.mirovel.tv.data.network.di.RestApiModule_ProvideChangeableBaseUrlFactory;
import com.mirovel.tv.data.network.di.RestApiModule_ProvideRestApiFactory;
import com.mirovel.tv.data.repository.ApiDataSource;
import com.mirovel.tv.data.repository.ApiDataSource_Factory;
import com.mirovel.tv.data.repository.ApiRepository;
import com.mirovel.tv.data.repository.ApiRepository_Factory;
import com.mirovel.tv.data.repository.DataSources;
import com.mirovel.tv.developer.DeveloperSettings;
import com.mirovel.tv.developer.DeveloperSettingsModel;
import com.mirovel.tv.developer.DeveloperSettingsModelImpl;
import com.mirovel.tv.developer.DeveloperSettings_Factory;
import com.mirovel.tv.developer.LeakCanaryProxy;
import com.mirovel.tv.goads.GoaLoader;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class DaggerApplicationComponent implements ApplicationComponent {
  private Provider<Application> provideIxrenexApplicationProvider;

  private Provider<Context> provideContextProvider;

  private Provider<SharedKeyValueStore<String, Object>> provideSettingsStoreProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<JsonSerializer> provideJsonSerializerProvider;

  /**
   * Not wrapped in DoubleCheck, so each get builds a new DeveloperSettings, although its three
   * arguments come from memoized providers.
   */
  private Provider<DeveloperSettings> developerSettingsProvider;

  private Provider<LeakCanaryProxy> provideLeakCanaryProxyProvider;

  private Provider<DeveloperSettingsModelImpl> provideDeveloperSettingsModelImplProvider;

  /**
   * Left unmemoized because it only forwards to provideDeveloperSettingsModelImplProvider, which
   * is memoized, so every get still yields the one DeveloperSettingsModelImpl.
   */
  private Provider<DeveloperSettingsModel> provideDeveloperSettingsModelProvider;

  private Provider<DialogMaker> provideDialogMakerProvider;

  private Provider<HttpLoggingInterceptor> provideHttpLoggingInterceptorProvider;

  private Provider<List<Interceptor>> provideOkHttpInterceptorsProvider;

  private Provider<List<Interceptor>> provideOkHttpNetworkInterceptorsProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<ChangeableBaseUrl> provideChangeableBaseUrlProvider;

  /**
   * Unmemoized: each get asks RestApiModule for a new RestApi and a new ChangeableBaseUrl.
   */
  private Provider<RestApi> provideRestApiProvider;

  private Provider<DataSources.SimpleJsonResponseDataSource> provideSimpleApiDataSourceProvider;

  private Provider<ApiDataSource> apiDataSourceProvider;

  private Provider<ApiRepository> apiRepositoryProvider;

  private Provider<GoaLoader> provideGoaLoaderProvider;

  /**
   * Private, so an instance can only come from Builder.build, which has already checked or
   * defaulted every module.
   */
  private DaggerApplicationComponent(
      ApplicationModule applicationModuleParam,
      DeveloperSettingsModule developerSettingsModuleParam,
      HttpNetworkModule httpNetworkModuleParam,
      HttpInterceptorModule httpInterceptorModuleParam,
      RestApiModule restApiModuleParam) {
    initialize(
        applicationModuleParam,
        developerSettingsModuleParam,
        httpNetworkModuleParam,
        httpInterceptorModuleParam,
        restApiModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The assignments must stay in dependency order: each create call receives the current value of
   * a provider field, so a field read before it is assigned would be passed as null and fail on
   * the first get.
   */
  @SuppressWarnings("unchecked")
  private void initialize(
      final ApplicationModule applicationModuleParam,
      final DeveloperSettingsModule developerSettingsModuleParam,
      final HttpNetworkModule httpNetworkModuleParam,
      final HttpInterceptorModule httpInterceptorModuleParam,
      final RestApiModule restApiModuleParam) {
    // DoubleCheck.provider memoizes the inner factory, so the first get creates the object and
    // later gets return that same instance.
    this.provideIxrenexApplicationProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideIxrenexApplicationFactory.create(applicationModuleParam));
    this.provideContextProvider =
        DoubleCheck.provider(ApplicationModule_ProvideContextFactory.create(applicationModuleParam));
    // The settings store is built from the memoized Context provider, so it and every consumer of
    // context() share one Context.
    this.provideSettingsStoreProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideSettingsStoreFactory.create(
                applicationModuleParam, provideContextProvider));
    this.provideGsonProvider =
        DoubleCheck.provider(ApplicationModule_ProvideGsonFactory.create(applicationModuleParam));
    this.provideJsonSerializerProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideJsonSerializerFactory.create(
                applicationModuleParam, provideGsonProvider));
    // Both settings-store arguments come from the same memoized provider, so a DeveloperSettings
    // built here receives the same store instance twice.
    this.developerSettingsProvider =
        DeveloperSettings_Factory.create(
            provideSettingsStoreProvider,
            provideSettingsStoreProvider,
            provideJsonSerializerProvider);
    this.provideLeakCanaryProxyProvider =
        DoubleCheck.provider(
            DeveloperSettingsModule_ProvideLeakCanaryProxyFactory.create(
                developerSettingsModuleParam, provideIxrenexApplicationProvider));
    this.provideDeveloperSettingsModelImplProvider =
        DoubleCheck.provider(
            DeveloperSettingsModule_ProvideDeveloperSettingsModelImplFactory.create(
                developerSettingsModuleParam,
                provideIxrenexApplicationProvider,
                developerSettingsProvider,
                provideLeakCanaryProxyProvider));
    this.provideDeveloperSettingsModelProvider =
        DeveloperSettingsModule_ProvideDeveloperSettingsModelFactory.create(
            developerSettingsModuleParam, provideDeveloperSettingsModelImplProvider);
    this.provideDialogMakerProvider =
        DoubleCheck.provider(ApplicationModule_ProvideDialogMakerFactory.create(applicationModuleParam));
    // Memoized, so the logging interceptor receives one DeveloperSettings, the one built on its
    // own first get, and keeps it.
    this.provideHttpLoggingInterceptorProvider =
        DoubleCheck.provider(
            HttpInterceptorModule_ProvideHttpLoggingInterceptorFactory.create(
                httpInterceptorModuleParam, developerSettingsProvider));
    // The interceptor list is built from the single logging interceptor, and the network
    // interceptor list needs only its module.
    this.provideOkHttpInterceptorsProvider =
        DoubleCheck.provider(
            HttpInterceptorModule_ProvideOkHttpInterceptorsFactory.create(
                httpInterceptorModuleParam, provideHttpLoggingInterceptorProvider));
    this.provideOkHttpNetworkInterceptorsProvider =
        DoubleCheck.provider(
            HttpInterceptorModule_ProvideOkHttpNetworkInterceptorsFactory.create(
                httpInterceptorModuleParam));
    // One OkHttpClient is built from the Context and both interceptor lists, and every RestApi
    // built later shares it.
    this.provideOkHttpClientProvider =
        DoubleCheck.provider(
            HttpNetworkModule_ProvideOkHttpClientFactory.create(
                httpNetworkModuleParam,
                provideContextProvider,
                provideOkHttpInterceptorsProvider,
                provideOkHttpNetworkInterceptorsProvider));
    this.provideChangeableBaseUrlProvider =
        RestApiModule_ProvideChangeableBaseUrlFactory.create(restApiModuleParam);
    this.provideRestApiProvider =
        RestApiModule_ProvideRestApiFactory.create(
            restApiModuleParam,
            provideContextProvider,
            provideOkHttpClientProvider,
            provideChangeableBaseUrlProvider,
            provideJsonSerializerProvider);
    // The simple JSON data source and ApiDataSource are each memoized but call the unmemoized
    // RestApi provider on their own first get, so each of them holds a separate RestApi.
    this.provideSimpleApiDataSourceProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideSimpleApiDataSourceFactory.create(
                applicationModuleParam, provideRestApiProvider, provideJsonSerializerProvider));
    this.apiDataSourceProvider =
        DoubleCheck.provider(
            ApiDataSource_Factory.create(provideRestApiProvider, provideJsonSerializerProvider));
    // The repository wraps the single ApiDataSource, so every listRepository call returns the same
    // repository over the same data source.
    this.apiRepositoryProvider =
        DoubleCheck.provider(ApiRepository_Factory.create(apiDataSourceProvider));
    // GoaLoader takes the shared Context and a DeveloperSettings built on its first get.
    this.provideGoaLoaderProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideGoaLoaderFactory.create(
                applicationModuleParam, provideContextProvider, developerSettingsProvider));
  }

  /**
   * Injection is done field by field by injectPortApplication; the application object itself is
   * created elsewhere.
   */
  @Override
  public void inject(PortApplication application) {
    injectPortApplication(application);
  }

  @Override
  public void inject(MultiFragmentActivity multiFragmentActivityParam) {
    injectMultiFragmentActivity(multiFragmentActivityParam);
  }

  @Override
  public Context context() {
    return provideContextProvider.get();
  }

  /**
   * Builds a new DeveloperSettings on each call, with the same arguments developerSettingsProvider
   * would pass, so two calls give two objects over one shared store.
   */
  @Override
  public DeveloperSettings developerSettings() {
    return new DeveloperSettings(
        provideSettingsStoreProvider.get(),
        provideSettingsStoreProvider.get(),
        provideJsonSerializerProvider.get());
  }

  @Override
  public SharedKeyValueStore<String, Object> settingsStore() {
    return provideSettingsStoreProvider.get();
  }

  @Override
  public JsonSerializer jsonSerializer() {
    return provideJsonSerializerProvider.get();
  }

  @Override
  public ApiRepository listRepository() {
    return apiRepositoryProvider.get();
  }

  @Override
  public GoaLoader goaLoader() {
    return provideGoaLoaderProvider.get();
  }

  /**
   * The model is handed over as a Lazy, so DeveloperSettingsModelImpl, and with it LeakCanaryProxy
   * and a DeveloperSettings, is only built when the application first calls get on it; after that
   * the Lazy returns the same object.
   */
  private PortApplication injectPortApplication(PortApplication instance) {
    PortApplication_MembersInjector.injectDeveloperSettingModel(
        instance, DoubleCheck.lazy(provideDeveloperSettingsModelProvider));
    return instance;
  }

  /**
   * Each injected activity gets its own new DeveloperSettings from developerSettings(), but all
   * activities share the memoized DialogMaker.
   */
  private MultiFragmentActivity injectMultiFragmentActivity(MultiFragmentActivity instance) {
    MultiFragmentActivity_MembersInjector.injectDeveloperSettings(
        instance, developerSettings());
    MultiFragmentActivity_MembersInjector.injectDialogMaker(
        instance, provideDialogMakerProvider.get());
    return instance;
  }

  /**
   * Collects modules before build; each setter rejects null with a NullPointerException from
   * checkNotNull.
   */
  public static final class Builder {
    private ApplicationModule applicationModule;

    private DeveloperSettingsModule developerSettingsModule;

    private HttpNetworkModule httpNetworkModule;

    private HttpInterceptorModule httpInterceptorModule;

    private RestApiModule restApiModule;

    /**
     * Private, so builder() is the only entry point.
     */
    private Builder() {}

    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public Builder httpNetworkModule(HttpNetworkModule httpNetworkModule) {
      this.httpNetworkModule = Preconditions.checkNotNull(httpNetworkModule);
      return this;
    }

    public Builder httpInterceptorModule(HttpInterceptorModule httpInterceptorModule) {
      this.httpInterceptorModule = Preconditions.checkNotNull(httpInterceptorModule);
      return this;
    }

    public Builder restApiModule(RestApiModule restApiModule) {
      this.restApiModule = Preconditions.checkNotNull(restApiModule);
      return this;
    }

    /**
     * ApplicationModule and RestApiModule are required: checkBuilderRequirement throws if either
     * was never set.
     */
    public ApplicationComponent build() {
      Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule.class);
      // The other three modules fall back to new default instances. DeveloperSettingsModule has no
      // setter, so build always creates it here.
      if (developerSettingsModule == null) {
        this.developerSettingsModule = new DeveloperSettingsModule();
      }
      if (httpNetworkModule == null) {
        this.httpNetworkModule = new HttpNetworkModule();
      }
      if (httpInterceptorModule == null) {
        this.httpInterceptorModule = new HttpInterceptorModule();
      }
      Preconditions.checkBuilderRequirement(restApiModule, RestApiModule.class);
      return new DaggerApplicationComponent(
          applicationModule,
          developerSettingsModule,
          httpNetworkModule,
          httpInterceptorModule,
          restApiModule);
    }
  }
}
