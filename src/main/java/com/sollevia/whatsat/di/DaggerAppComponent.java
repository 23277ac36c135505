/*
 * Builds and holds the app's object graph. The Builder takes an AppModule, the constructor runs
 * initialize to set up the providers, and each inject method then fills one activity, fragment,
 * the application or a TimeLogger from those providers. Providers wrapped in DoubleCheck create
 * their object lazily on first get and then return that same instance for the component's
 * lifetime, so the logger, search service, web API, preferences manager, navigator and
 * repositories are shared. Models, view models, sync services and DialogManager objects are
 * instead built fresh on each injection by the private get methods, which rely on initialize
 * having assigned every field first.
 */
package com.sollevia.whatsat.di;

import android.content.Context;
import android.content.SharedPreferences;

import com.jetbrains.handson.mpp.mobile.DatabaseRepository;
import com.jetbrains.handson.mpp.mobile.DbProvider;
import com.jetbrains.handson.mpp.mobile.GeneralRepository;
import com.jetbrains.handson.mpp.mobile.SearchService;
import com.sollevia.whatsat.analytics.FirebaseAnalyticsHelper;
import com.sollevia.whatsat.application.WhatsatApplication;
import com.sollevia.whatsat.application.WhatsatApplication_MembersInjector;
import com.sollevia.whatsat.environment.EnvironmentService;
import com.sollevia.whatsat.environment.EnvironmentService_Factory;
import com.sollevia.whatsat.preferences.PreferencesManager;
import com.sollevia.whatsat.preferences.PreferencesManager_Factory;
import com.sollevia.whatsat.service.WebApi;
import com.sollevia.whatsat.service.sync.ApiDataSyncService;
import com.sollevia.whatsat.service.sync.ApiDataSyncService_Factory;
import com.sollevia.whatsat.service.sync.MapBoxSyncService;
import com.sollevia.whatsat.service.sync.SyncService;
import com.sollevia.whatsat.ui.activity.lineupresult.LineUpResultActivity;
import com.sollevia.whatsat.ui.activity.lineupresult.LineUpResultActivity_MembersInjector;
import com.sollevia.whatsat.ui.activity.lineupresult.LineupResultModel;
import com.sollevia.whatsat.ui.activity.lineupresult.LineupResultViewModel;
import com.sollevia.whatsat.ui.activity.locationresult.LocationResultActivity;
import com.sollevia.whatsat.ui.activity.locationresult.LocationResultActivity_MembersInjector;
import com.sollevia.whatsat.ui.activity.locationresult.LocationResultModel;
import com.sollevia.whatsat.ui.activity.locationresult.LocationResultViewModel;
import com.sollevia.whatsat.ui.activity.main.MainActivity;
import com.sollevia.whatsat.ui.activity.main.MainActivity_MembersInjector;
import com.sollevia.whatsat.ui.activity.satellitedetails.SatelliteDetailsActivity;
import com.sollevia.whatsat.ui.activity.satellitedetails.SatelliteDetailsActivity_MembersInjector;
import com.sollevia.whatsat.ui.activity.satellitedetails.SatelliteDetailsModel;
import com.sollevia.whatsat.ui.activity.satellitedetails.SatelliteDetailsViewModel;
import com.sollevia.whatsat.ui.activity.satellitemap.SatelliteMapActivity;
import com.sollevia.whatsat.ui.activity.satellitemap.SatelliteMapActivityModel;
import com.sollevia.whatsat.ui.activity.satellitemap.SatelliteMapActivityViewModel;
import com.sollevia.whatsat.ui.activity.satellitemap.SatelliteMapActivity_MembersInjector;
import com.sollevia.whatsat.ui.activity.splash.SplashActivity;
import com.sollevia.whatsat.ui.activity.splash.SplashActivity_MembersInjector;
import com.sollevia.whatsat.ui.activity.splash.SplashModel;
import com.sollevia.whatsat.ui.activity.splash.SplashViewModel;
import com.sollevia.whatsat.ui.activity.sync.SyncProgressActivity;
import com.sollevia.whatsat.ui.activity.sync.SyncProgressActivity_MembersInjector;
import com.sollevia.whatsat.ui.activity.sync.SyncProgressModel;
import com.sollevia.whatsat.ui.activity.sync.SyncProgressViewModel;
import com.sollevia.whatsat.ui.activity.test.TestActivity;
import com.sollevia.whatsat.ui.activity.test.TestActivity_MembersInjector;
import com.sollevia.whatsat.ui.base.BaseActivity_MembersInjector;
import com.sollevia.whatsat.ui.base.BaseFragment_MembersInjector;
import com.sollevia.whatsat.ui.base.DialogManager;
import com.sollevia.whatsat.ui.fragment.lineupsearch.LineUpSearchFragment;
import com.sollevia.whatsat.ui.fragment.lineupsearch.LineUpSearchFragment_MembersInjector;
import com.sollevia.whatsat.ui.fragment.lineupsearch.LineupSearchModel;
import com.sollevia.whatsat.ui.fragment.lineupsearch.LineupSearchViewModel;
import com.sollevia.whatsat.ui.fragment.locationsearch.LocationSearchFragment;
import com.sollevia.whatsat.ui.fragment.locationsearch.LocationSearchFragment_MembersInjector;
import com.sollevia.whatsat.ui.fragment.locationsearch.LocationSearchModel;
import com.sollevia.whatsat.ui.fragment.locationsearch.LocationSearchViewModel;
import com.sollevia.whatsat.ui.fragment.satellitemap.SatelliteMapFragment;
import com.sollevia.whatsat.ui.fragment.satellitemap.SatelliteMapFragment_MembersInjector;
import com.sollevia.whatsat.ui.fragment.satellitemap.SatelliteMapModel;
import com.sollevia.whatsat.ui.fragment.satellitemap.SatelliteMapViewModel;
import com.sollevia.whatsat.ui.fragment.satellitesearch.SatelliteSearchFragment;
import com.sollevia.whatsat.ui.fragment.satellitesearch.SatelliteSearchFragment_MembersInjector;
import com.sollevia.whatsat.ui.fragment.satellitesearch.SatelliteSearchModel;
import com.sollevia.whatsat.ui.fragment.satellitesearch.SatelliteSearchViewModel;
import com.sollevia.whatsat.ui.nav.Navigator;
import com.sollevia.whatsat.ui.nav.Navigator_Factory;
import com.sollevia.whatsat.util.Logger;
import com.sollevia.whatsat.util.TimeLogger;
import com.sollevia.whatsat.util.TimeLogger_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements AppComponent. Instances come only from Builder.build, because the constructor is
 * private and takes the builder.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * One cached GeneralRepository, built by the module from the cached DbProvider below. It feeds
   * every SplashModel.
   */
  private Provider<GeneralRepository> provideGeneralRepositoryProvider;

  /**
   * One cached DbProvider, shared by both repositories and also handed directly to TestActivity.
   */
  private Provider<DbProvider> providesDbProviderProvider;

  /**
   * One cached SearchService, shared by every details, map, search and result model built in this
   * class.
   */
  private Provider<SearchService> providesSearchServiceProvider;

  /**
   * Read only when building the PreferencesManager.
   */
  private Provider<SharedPreferences> providesSharedPreferencesProvider;

  /**
   * Not wrapped in DoubleCheck, so each get asks the module again. Only the Navigator factory
   * reads it, and the navigator itself is cached.
   */
  private Provider<Context> providesContextProvider;

  /**
   * One cached Logger, given to the models, the sync services and TimeLogger.
   */
  private Provider<Logger> providesLoggerProvider;

  /**
   * One cached PreferencesManager, injected into the splash, main, sync progress and both result
   * activities and into each SyncProgressModel.
   */
  private Provider<PreferencesManager> preferencesManagerProvider;

  private Provider<Navigator> navigatorProvider;

  /**
   * The same helper instance goes into every activity injected here. The fragments injected here
   * never receive it.
   */
  private Provider<FirebaseAnalyticsHelper> providesFirebaseAnalyticsHelperProvider;

  /**
   * Used only as an input to ApiDataSyncService.
   */
  private Provider<WebApi> providesWebApiProvider;

  /**
   * Cached, so TestActivity and every SyncService built by getSyncService share one
   * ApiDataSyncService.
   */
  private Provider<ApiDataSyncService> apiDataSyncServiceProvider;

  /**
   * Cached repository, passed into each new SyncService.
   */
  private Provider<DatabaseRepository> databaseRepositoryProvider;

  /**
   * Read only when the application object is injected.
   */
  private Provider<EnvironmentService> environmentServiceProvider;

  /**
   * The builder's module, kept so getMapBoxSyncService can call the module's context method
   * directly rather than through a provider.
   */
  private AppModule appModule;

  /**
   * All provider setup finishes here before the component is returned, so no inject call can reach
   * an unassigned field.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new model on each call, from the shared repository and logger.
   */
  private SplashModel getSplashModel() {
    return new SplashModel(provideGeneralRepositoryProvider.get(), providesLoggerProvider.get());
  }

  /**
   * A new view model per SplashActivity injection. It is never cached.
   */
  private SplashViewModel getSplashViewModel() {
    return new SplashViewModel(getSplashModel());
  }

  /**
   * Calls the module's context method on each call, so every SyncService gets its own
   * MapBoxSyncService. The appModule field is read here, so this must not run before initialize
   * has finished.
   */
  private MapBoxSyncService getMapBoxSyncService() {
    return new MapBoxSyncService(
        AppModule_ProvidesContextFactory.providesContext(appModule), providesLoggerProvider.get());
  }

  /**
   * Builds a new SyncService on each call from the cached API sync service and database repository
   * plus a fresh MapBox service. Injecting MainActivity and then SyncProgressActivity therefore
   * yields two separate SyncService objects over the same shared parts.
   */
  private SyncService getSyncService() {
    return new SyncService(
        apiDataSyncServiceProvider.get(),
        getMapBoxSyncService(),
        databaseRepositoryProvider.get(),
        providesLoggerProvider.get());
  }

  /**
   * Wraps the fresh SyncService with the shared logger and the shared preferences manager.
   */
  private SyncProgressModel getSyncProgressModel() {
    return new SyncProgressModel(
        getSyncService(), providesLoggerProvider.get(), preferencesManagerProvider.get());
  }

  /**
   * Each call runs the full chain: view model, then model, then SyncService, then
   * MapBoxSyncService.
   */
  private SyncProgressViewModel getSyncProgressViewModel() {
    return new SyncProgressViewModel(getSyncProgressModel());
  }

  /**
   * This model and the map, search, lineup and result models below share one shape: the shared
   * SearchService and the shared Logger. Each call creates new objects.
   */
  private SatelliteDetailsModel getSatelliteDetailsModel() {
    return new SatelliteDetailsModel(providesSearchServiceProvider.get(), providesLoggerProvider.get());
  }

  private SatelliteDetailsViewModel getSatelliteDetailsViewModel() {
    return new SatelliteDetailsViewModel(getSatelliteDetailsModel());
  }

  private SatelliteMapModel getSatelliteMapModel() {
    return new SatelliteMapModel(providesSearchServiceProvider.get(), providesLoggerProvider.get());
  }

  private SatelliteMapViewModel getSatelliteMapViewModel() {
    return new SatelliteMapViewModel(getSatelliteMapModel());
  }


  private SatelliteSearchModel getSatelliteSearchModel() {
    return new SatelliteSearchModel(providesSearchServiceProvider.get(), providesLoggerProvider.get());
  }

  private SatelliteSearchViewModel getSatelliteSearchViewModel() {
    return new SatelliteSearchViewModel(getSatelliteSearchModel());
  }
  private LocationSearchModel getLocationSearchModel() {
    return new LocationSearchModel(providesSearchServiceProvider.get(), providesLoggerProvider.get());
  }

  private LocationSearchViewModel getLocationSearchViewModel() {
    return new LocationSearchViewModel(getLocationSearchModel());
  }


  private LineupSearchModel getLineupSearchModel() {
    return new LineupSearchModel(providesSearchServiceProvider.get(), providesLoggerProvider.get());
  }

  private LineupSearchViewModel getLineupSearchViewModel() {
    return new LineupSearchViewModel(getLineupSearchModel());
  }


  private LineupResultModel getLineupResultModel() {
    return new LineupResultModel(providesSearchServiceProvider.get(), providesLoggerProvider.get());
  }

  private LineupResultViewModel getLineupResultViewModel() {
    return new LineupResultViewModel(getLineupResultModel());
  }

  private LocationResultModel getLocationResultModel() {
    return new LocationResultModel(providesSearchServiceProvider.get(), providesLoggerProvider.get());
  }

  private LocationResultViewModel getLocationResultViewModel() {
    return new LocationResultViewModel(getLocationResultModel());
  }

  private SatelliteMapActivityModel getSatelliteMapActivityModel() {
    return new SatelliteMapActivityModel(providesSearchServiceProvider.get(), providesLoggerProvider.get());
  }

  private SatelliteMapActivityViewModel getSatelliteMapActivityViewModel() {
    return new SatelliteMapActivityViewModel(getSatelliteMapActivityModel());
  }


  /**
   * Order matters. A factory that takes another provider must be created after that provider is
   * assigned, or it captures null. For example, apiDataSyncService needs webApi and logger above
   * it, and both repositories need providesDbProviderProvider.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // EnvironmentService takes no inputs, so its place in the sequence does not matter.
    this.environmentServiceProvider =
        DoubleCheck.provider(EnvironmentService_Factory.create());

    this.providesFirebaseAnalyticsHelperProvider =
        DoubleCheck.provider(
            AppModule_ProvidesFirebaseAnalyticsHelperFactory.create(builder.appModule));

    this.providesWebApiProvider =
        DoubleCheck.provider(AppModule_ProvidesWebApiFactory.create(builder.appModule));

    this.providesLoggerProvider =
        DoubleCheck.provider(AppModule_ProvidesLoggerFactory.create(builder.appModule));

    // Needs the web API and logger providers assigned just above. Moving this statement higher
    // would pass null providers into the factory.
    this.apiDataSyncServiceProvider = DoubleCheck.provider(ApiDataSyncService_Factory.create(providesWebApiProvider, providesLoggerProvider));

    // Must come before both repository providers, which capture this field.
    this.providesDbProviderProvider =
        DoubleCheck.provider(AppModule_ProvidesDbProviderFactory.create(builder.appModule));

    this.providesSearchServiceProvider =
        DoubleCheck.provider(AppModule_ProvidesSearchServiceFactory.create(builder.appModule));

    // Captures providesDbProviderProvider, so it has to stay after that assignment.
    this.provideGeneralRepositoryProvider =
        DoubleCheck.provider(AppModule_ProvideGeneralRepositoryFactory.create(builder.appModule, providesDbProviderProvider));

    // Left uncached. The navigator below caches its own result, so this context is fetched once,
    // through the navigator's first get.
    this.providesContextProvider = AppModule_ProvidesContextFactory.create(builder.appModule);

    this.navigatorProvider =
        DoubleCheck.provider(Navigator_Factory.create(providesContextProvider));

    // Assigned before the PreferencesManager factory that captures it.
    this.providesSharedPreferencesProvider =
        DoubleCheck.provider(
            AppModule_ProvidesSharedPreferencesFactory.create(builder.appModule));

    this.preferencesManagerProvider =
        DoubleCheck.provider(
            PreferencesManager_Factory.create(providesSharedPreferencesProvider));

    // Also captures providesDbProviderProvider. Both repositories therefore share one DbProvider
    // instance.
    this.databaseRepositoryProvider =
        DoubleCheck.provider(
            AppModule_DatabaseRepositoryFactory.create(builder.appModule, providesDbProviderProvider));

    // Nothing else in initialize reads this field. It is only used later, by getMapBoxSyncService.
    this.appModule = builder.appModule;
  }

  /**
   * Each inject override forwards to a private helper that sets fields on the given object.
   * Injecting the same object twice replaces its view model with a new one but gives it the same
   * cached singletons.
   */
  @Override
  public void inject(WhatsatApplication whatsatApplication) {
    injectWhatsatApplication(whatsatApplication);
  }

  @Override
  public void inject(TestActivity testActivity) {
    injectTestActivity(testActivity);
  }

  @Override
  public void inject(SplashActivity splashActivity) {
    injectSplashActivity(splashActivity);
  }

  @Override
  public void inject(MainActivity mainActivity) {
    injectMainActivity(mainActivity);
  }

  @Override
  public void inject(SyncProgressActivity syncProgressActivity) {
    injectSyncProgressActivity(syncProgressActivity);
  }

  @Override
  public void inject(SatelliteDetailsActivity satelliteDetailsActivity) {
    injectSatelliteDetailsActivity(satelliteDetailsActivity);
  }

  @Override
  public void inject(TimeLogger timeLogger) {
    injectTimeLogger(timeLogger);
  }

  @Override
  public void inject(SatelliteMapFragment satelliteMapFragment) {
    injectSatelliteMapFragment(satelliteMapFragment);
  }

  @Override
  public void inject(SatelliteSearchFragment satelliteSearchFragment) {
    injectSatelliteSearchFragment(satelliteSearchFragment);
  }

  @Override
  public void inject(LocationSearchFragment locationSearchFragment) {
    injectLocationSearchFragment(locationSearchFragment);
  }

  @Override
  public void inject(LineUpSearchFragment lineUpSearchFragment) {
    injectLineUpSearchFragment(lineUpSearchFragment);
  }


  @Override
  public void inject(LineUpResultActivity lineUpResultActivity) {
    injectLineUpResultActivity(lineUpResultActivity);
  }


  @Override
  public void inject(LocationResultActivity locationResultActivity) {
    injectLocationResultActivity(locationResultActivity);
  }


  @Override
  public void inject(SatelliteMapActivity satelliteMapActivity) {
    injectSatelliteMapActivity(satelliteMapActivity);
  }



  /**
   * Returns the object it received, after setting its environment service.
   */
  private WhatsatApplication injectWhatsatApplication(WhatsatApplication instance) {
    WhatsatApplication_MembersInjector.injectEnvironmentService(
        instance, environmentServiceProvider.get());
    return instance;
  }

  /**
   * The base activity fields come first: a new DialogManager for each activity and the shared
   * analytics helper. TestActivity's own fields follow.
   */
  private TestActivity injectTestActivity(TestActivity instance) {
    BaseActivity_MembersInjector.injectDialogManager(instance, new DialogManager());
    BaseActivity_MembersInjector.injectFirebaseAnalyticsHelper(
        instance, providesFirebaseAnalyticsHelperProvider.get());
    TestActivity_MembersInjector.injectApiDataSyncService(instance, apiDataSyncServiceProvider.get());
    TestActivity_MembersInjector.injectDbProvider(instance, providesDbProviderProvider.get());
    TestActivity_MembersInjector.injectSearchService(instance, providesSearchServiceProvider.get());
    return instance;
  }

  /**
   * The splash view model is new for each injection. The navigator and preferences manager are
   * shared.
   */
  private SplashActivity injectSplashActivity(SplashActivity instance) {
    BaseActivity_MembersInjector.injectDialogManager(instance, new DialogManager());
    BaseActivity_MembersInjector.injectFirebaseAnalyticsHelper(
        instance, providesFirebaseAnalyticsHelperProvider.get());
    SplashActivity_MembersInjector.injectSplashViewModel(instance, getSplashViewModel());
    SplashActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    SplashActivity_MembersInjector.injectPreferencesManager(
        instance, preferencesManagerProvider.get());
    return instance;
  }

  /**
   * MainActivity receives a SyncProgressViewModel, so each injection builds a whole new sync
   * chain.
   */
  private MainActivity injectMainActivity(MainActivity instance) {
    BaseActivity_MembersInjector.injectDialogManager(instance, new DialogManager());
    BaseActivity_MembersInjector.injectFirebaseAnalyticsHelper(
        instance, providesFirebaseAnalyticsHelperProvider.get());
    MainActivity_MembersInjector.injectPreferencesManager(instance, preferencesManagerProvider.get());
    MainActivity_MembersInjector.injectViewModel(instance, getSyncProgressViewModel());
    MainActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    return instance;
  }

  /**
   * Gets its own SyncProgressViewModel, separate from MainActivity's, though both reach the same
   * cached repositories.
   */
  private SyncProgressActivity injectSyncProgressActivity(SyncProgressActivity instance) {
    BaseActivity_MembersInjector.injectDialogManager(instance, new DialogManager());
    BaseActivity_MembersInjector.injectFirebaseAnalyticsHelper(
        instance, providesFirebaseAnalyticsHelperProvider.get());
    SyncProgressActivity_MembersInjector.injectViewModel(instance, getSyncProgressViewModel());
    SyncProgressActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    SyncProgressActivity_MembersInjector.injectPreferencesManager(instance, preferencesManagerProvider.get());
    return instance;
  }

  /**
   * Receives only the base fields and its view model, with no navigator or preferences manager.
   */
  private SatelliteDetailsActivity injectSatelliteDetailsActivity(SatelliteDetailsActivity instance) {
    BaseActivity_MembersInjector.injectDialogManager(instance, new DialogManager());
    BaseActivity_MembersInjector.injectFirebaseAnalyticsHelper(
        instance, providesFirebaseAnalyticsHelperProvider.get());
    SatelliteDetailsActivity_MembersInjector.injectViewModel(instance, getSatelliteDetailsViewModel());
    return instance;
  }

  /**
   * Only the shared logger is set. No base class fields apply.
   */
  private TimeLogger injectTimeLogger(TimeLogger instance) {
    TimeLogger_MembersInjector.injectLogger(instance, providesLoggerProvider.get());
    return instance;
  }

  /**
   * Fragments get the BaseFragment dialog manager but, unlike the activities, no analytics helper.
   */
  private SatelliteMapFragment injectSatelliteMapFragment(SatelliteMapFragment satelliteMapFragment){
    BaseFragment_MembersInjector.injectDialogManager(satelliteMapFragment, new DialogManager());
    SatelliteMapFragment_MembersInjector.injectViewModel(satelliteMapFragment, getSatelliteMapViewModel());
    return satelliteMapFragment;
  }

  private SatelliteSearchFragment injectSatelliteSearchFragment(SatelliteSearchFragment satelliteSearchFragment){
    BaseFragment_MembersInjector.injectDialogManager(satelliteSearchFragment, new DialogManager());
    SatelliteSearchFragment_MembersInjector.injectViewModel(satelliteSearchFragment, getSatelliteSearchViewModel());
    return satelliteSearchFragment;
  }

  private LocationSearchFragment injectLocationSearchFragment(LocationSearchFragment locationSearchFragment){
    BaseFragment_MembersInjector.injectDialogManager(locationSearchFragment, new DialogManager());
    LocationSearchFragment_MembersInjector.injectViewModel(locationSearchFragment, getLocationSearchViewModel());
    return locationSearchFragment;
  }

  private LineUpSearchFragment injectLineUpSearchFragment(LineUpSearchFragment lineUpSearchFragment){
    BaseFragment_MembersInjector.injectDialogManager(lineUpSearchFragment, new DialogManager());
    LineUpSearchFragment_MembersInjector.injectViewModel(lineUpSearchFragment, getLineupSearchViewModel());
    return lineUpSearchFragment;
  }


  /**
   * Same pattern as the other result activity: base fields, a new view model and the shared
   * preferences manager.
   */
  private LineUpResultActivity injectLineUpResultActivity(LineUpResultActivity instance) {
    BaseActivity_MembersInjector.injectDialogManager(instance, new DialogManager());
    BaseActivity_MembersInjector.injectFirebaseAnalyticsHelper(
        instance, providesFirebaseAnalyticsHelperProvider.get());
    LineUpResultActivity_MembersInjector.injectViewModel(instance, getLineupResultViewModel());
    LineUpResultActivity_MembersInjector.injectPreferencesManager(instance, preferencesManagerProvider.get());
    return instance;
  }

  private LocationResultActivity injectLocationResultActivity(LocationResultActivity instance) {
    BaseActivity_MembersInjector.injectDialogManager(instance, new DialogManager());
    BaseActivity_MembersInjector.injectFirebaseAnalyticsHelper(
        instance, providesFirebaseAnalyticsHelperProvider.get());
    LocationResultActivity_MembersInjector.injectViewModel(instance, getLocationResultViewModel());
    LocationResultActivity_MembersInjector.injectPreferencesManager(instance, preferencesManagerProvider.get());
    return instance;
  }

  /**
   * The map activity uses its own model type, separate from SatelliteMapModel, which the map
   * fragment uses.
   */
  private SatelliteMapActivity injectSatelliteMapActivity(SatelliteMapActivity instance) {
    BaseActivity_MembersInjector.injectDialogManager(instance, new DialogManager());
    BaseActivity_MembersInjector.injectFirebaseAnalyticsHelper(
        instance, providesFirebaseAnalyticsHelperProvider.get());
    SatelliteMapActivity_MembersInjector.injectViewModel(instance, getSatelliteMapActivityViewModel());
    return instance;
  }


  /**
   * Collects the one required module before build creates the component.
   */
  public static final class Builder {
    private AppModule appModule;

    private Builder() {}

    /**
     * Throws IllegalStateException if appModule was never set, so a component cannot exist without
     * a module.
     */
    public AppComponent build() {
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      return new DaggerAppComponent(this);
    }

    /**
     * Rejects null at once with NullPointerException. Calling this again replaces the module set
     * earlier.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
