/*
 * Dagger factory for MenuViewModel. Eleven providers are stored at construction, and each get()
 * reads every provider once and passes the values by position to the view model's constructor.
 * Nothing is cached here, so each get() yields a new view model; whether its dependencies are
 * shared with others depends on the providers. create is a static form of the constructor.
 */
package app.menu.vm;

import app.environment2.EnvironmentPageProvider;
import app.environment2.PageSaver;
import app.environment2.PageSelector;
import app.environment2.SiteBuilderPageProvider;
import app.feed.usecase.RefreshFeedUseCase;
import app.menu.provider.GetMenuListContent;
import auth.usecase.LogoutEventHandler;
import bookmarks.DeleteAllBookmarksUseCase;
import braze.environment.BrazeEnvironmentStore;
import config.remote.RemoteConfigReader;
import dagger.internal.Factory;
import javax.inject.Provider;
import session.storage.StorageClearer;

/**
 * Builds a new MenuViewModel on each get() from the eleven providers, in the order of the view
 * model's constructor.
 */
public final class MenuViewModelFactory implements Factory<MenuViewModel> {
  /**
   * Wildcard providers, here and for the StorageClearer and BrazeEnvironmentStore ones, accept a
   * provider of any subtype; the view model receives the value typed as the base interface.
   */
  private final Provider<? extends GetMenuListContent> getMenuListContentProvider;
  private final Provider<LogoutEventHandler> logoutUseCaseProvider;
  private final Provider<RemoteConfigReader> remoteConfigReaderProvider;
  /**
   * Holds the PageSelector, which get() passes as the view model's fourth argument.
   */
  private final Provider<PageSelector> switchEnvUseCaseProvider;
  /**
   * Its value is the fifth constructor argument, after the PageSelector and before the
   * EnvironmentPageProvider.
   */
  private final Provider<? extends StorageClearer> clearSharedPrefsUseCaseProvider;
  private final Provider<EnvironmentPageProvider> currentEnvUseCaseProvider;
  private final Provider<SiteBuilderPageProvider> getSiteBuilderPageProvider;
  /**
   * Holds the PageSaver, passed eighth, right after the SiteBuilderPageProvider.
   */
  private final Provider<PageSaver> switchSiteBuilderPageProvider;
  private final Provider<RefreshFeedUseCase> feedCacheUseCaseProvider;
  private final Provider<DeleteAllBookmarksUseCase> resetBookmarksUseCaseProvider;
  private final Provider<? extends BrazeEnvironmentStore> brazeEnvironmentProvider;

  public MenuViewModelFactory(Provider<? extends GetMenuListContent> getMenuListContentProvider,
      Provider<LogoutEventHandler> logoutUseCaseProvider,
      Provider<RemoteConfigReader> remoteConfigReaderProvider,
      Provider<PageSelector> switchEnvUseCaseProvider,
      Provider<? extends StorageClearer> clearSharedPrefsUseCaseProvider,
      Provider<EnvironmentPageProvider> currentEnvUseCaseProvider,
      Provider<SiteBuilderPageProvider> getSiteBuilderPageProvider,
      Provider<PageSaver> switchSiteBuilderPageProvider,
      Provider<RefreshFeedUseCase> feedCacheUseCaseProvider,
      Provider<DeleteAllBookmarksUseCase> resetBookmarksUseCaseProvider,
      Provider<? extends BrazeEnvironmentStore> brazeEnvironmentProvider) {
    // These lines only assign; no provider is read until get(), so constructing the factory
    // creates none of the dependencies.
    this.getMenuListContentProvider = getMenuListContentProvider;
    this.logoutUseCaseProvider = logoutUseCaseProvider;
    this.remoteConfigReaderProvider = remoteConfigReaderProvider;
    this.switchEnvUseCaseProvider = switchEnvUseCaseProvider;
    this.clearSharedPrefsUseCaseProvider = clearSharedPrefsUseCaseProvider;
    this.currentEnvUseCaseProvider = currentEnvUseCaseProvider;
    this.getSiteBuilderPageProvider = getSiteBuilderPageProvider;
    this.switchSiteBuilderPageProvider = switchSiteBuilderPageProvider;
    this.feedCacheUseCaseProvider = feedCacheUseCaseProvider;
    this.resetBookmarksUseCaseProvider = resetBookmarksUseCaseProvider;
    this.brazeEnvironmentProvider = brazeEnvironmentProvider;
  }

  @Override
  public MenuViewModel get() {
    // The argument order must equal MenuViewModel's constructor order, because values are matched
    // by position; moving one provider's get() changes which parameter it fills.
    return new MenuViewModel(getMenuListContentProvider.get(), logoutUseCaseProvider.get(),
        remoteConfigReaderProvider.get(), switchEnvUseCaseProvider.get(),
        clearSharedPrefsUseCaseProvider.get(), currentEnvUseCaseProvider.get(),
        getSiteBuilderPageProvider.get(), switchSiteBuilderPageProvider.get(),
        feedCacheUseCaseProvider.get(), resetBookmarksUseCaseProvider.get(),
        brazeEnvironmentProvider.get());
  }

  /**
   * Static entry point that takes the same eleven providers as the constructor.
   */
  public static MenuViewModelFactory create(
      Provider<? extends GetMenuListContent> getMenuListContentProvider,
      Provider<LogoutEventHandler> logoutUseCaseProvider,
      Provider<RemoteConfigReader> remoteConfigReaderProvider,
      Provider<PageSelector> switchEnvUseCaseProvider,
      Provider<? extends StorageClearer> clearSharedPrefsUseCaseProvider,
      Provider<EnvironmentPageProvider> currentEnvUseCaseProvider,
      Provider<SiteBuilderPageProvider> getSiteBuilderPageProvider,
      Provider<PageSaver> switchSiteBuilderPageProvider,
      Provider<RefreshFeedUseCase> feedCacheUseCaseProvider,
      Provider<DeleteAllBookmarksUseCase> resetBookmarksUseCaseProvider,
      Provider<? extends BrazeEnvironmentStore> brazeEnvironmentProvider) {
    // Passes the providers in the constructor's parameter order, so create and the constructor
    // build identical factories.
    return new MenuViewModelFactory(getMenuListContentProvider, logoutUseCaseProvider,
        remoteConfigReaderProvider, switchEnvUseCaseProvider, clearSharedPrefsUseCaseProvider,
        currentEnvUseCaseProvider, getSiteBuilderPageProvider, switchSiteBuilderPageProvider,
        feedCacheUseCaseProvider, resetBookmarksUseCaseProvider, brazeEnvironmentProvider);
  }
}
