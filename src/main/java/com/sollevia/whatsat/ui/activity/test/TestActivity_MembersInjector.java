/*
 * Fills the injectable fields of a TestActivity from five Dagger providers. injectMembers sets the
 * two fields inherited from BaseActivity through BaseActivity_MembersInjector's static setters,
 * then sets the activity's own ApiDataSyncService, DbProvider and SearchService through the static
 * methods below. Each static setter writes its field directly, so those fields must be reachable
 * from this package. The setters can also be called alone with objects built elsewhere.
 */
package com.sollevia.whatsat.ui.activity.test;

import com.jetbrains.handson.mpp.mobile.DbProvider;
import com.jetbrains.handson.mpp.mobile.SearchService;
import com.sollevia.whatsat.analytics.FirebaseAnalyticsHelper;
import com.sollevia.whatsat.service.sync.ApiDataSyncService;
import com.sollevia.whatsat.ui.base.BaseActivity_MembersInjector;
import com.sollevia.whatsat.ui.base.DialogManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TestActivity_MembersInjector implements MembersInjector<TestActivity> {
  private final Provider<DialogManager> dialogManagerProvider;

  private final Provider<FirebaseAnalyticsHelper> firebaseAnalyticsHelperProvider;

  private final Provider<ApiDataSyncService> apiDataSyncServiceProvider;

  /**
   * Holds a Provider that yields a DbProvider object; the field is named after the injected type
   * rather than after the provider it is.
   */
  private final Provider<DbProvider> dbProvider;

  private final Provider<SearchService> searchServiceProvider;

  public TestActivity_MembersInjector(Provider<DialogManager> dialogManagerProvider,
      Provider<FirebaseAnalyticsHelper> firebaseAnalyticsHelperProvider,
      Provider<ApiDataSyncService> apiDataSyncServiceProvider, Provider<DbProvider> dbProvider,
      Provider<SearchService> searchServiceProvider) {
    this.dialogManagerProvider = dialogManagerProvider;
    this.firebaseAnalyticsHelperProvider = firebaseAnalyticsHelperProvider;
    this.apiDataSyncServiceProvider = apiDataSyncServiceProvider;
    this.dbProvider = dbProvider;
    this.searchServiceProvider = searchServiceProvider;
  }

  /**
   * Returns the injector typed as the MembersInjector interface; it resolves nothing until
   * injectMembers is called.
   */
  public static MembersInjector<TestActivity> create(
      Provider<DialogManager> dialogManagerProvider,
      Provider<FirebaseAnalyticsHelper> firebaseAnalyticsHelperProvider,
      Provider<ApiDataSyncService> apiDataSyncServiceProvider, Provider<DbProvider> dbProvider,
      Provider<SearchService> searchServiceProvider) {
    return new TestActivity_MembersInjector(dialogManagerProvider, firebaseAnalyticsHelperProvider, apiDataSyncServiceProvider, dbProvider, searchServiceProvider);
  }

  /**
   * Base-class fields are set before the subclass fields. Each provider's get() runs once per
   * call, and a null result is written to the field unchanged.
   */
  @Override
  public void injectMembers(TestActivity instance) {
    BaseActivity_MembersInjector.injectDialogManager(instance, dialogManagerProvider.get());
    BaseActivity_MembersInjector.injectFirebaseAnalyticsHelper(instance, firebaseAnalyticsHelperProvider.get());
    injectApiDataSyncService(instance, apiDataSyncServiceProvider.get());
    injectDbProvider(instance, dbProvider.get());
    injectSearchService(instance, searchServiceProvider.get());
  }

  public static void injectApiDataSyncService(TestActivity instance,
      ApiDataSyncService apiDataSyncService) {
    instance.apiDataSyncService = apiDataSyncService;
  }

  /**
   * Writes the activity's own dbProvider field, which is separate from this injector's field of
   * the same name.
   */
  public static void injectDbProvider(TestActivity instance, DbProvider dbProvider) {
    instance.dbProvider = dbProvider;
  }

  public static void injectSearchService(TestActivity instance, SearchService searchService) {
    instance.searchService = searchService;
  }
}
