/*
 * Backs a menu screen. menuList loads the menu items once and also records the billing platform
 * and auth ID that later calls rely on. The screen's environment and site-builder pickers are read
 * and written as enum ordinals. Logout and environment switching run in viewModelScope. A
 * manage-subscriptions click emits one of three one-shot events, chosen by the recorded billing
 * provider, so it does nothing until menuList has loaded.
 */
package app.menu.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.auth.model.LogoutRequest
import app.billing.BillingProvider
import app.config3.BackendMode
import app.config3.Environment2
import app.environment.state.SwitchEnvState
import app.environment2.EnvironmentPageProvider
import app.environment2.PageSaver
import app.environment2.PageSelector
import app.environment2.SiteBuilderPageProvider
import app.feed.usecase.RefreshFeedUseCase
import app.device2.SingleLiveEvent
import logging.Logger
import menudata.MenuItem as MenuItem2
import app.menu.provider.GetMenuListContent
import auth.usecase.LogoutEventHandler
import bookmarks.DeleteAllBookmarksUseCase
import braze.environment.BrazeEnvironmentStore
import config.remote.RemoteConfigReader
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import session.storage.StorageClearer

class MenuViewModel(
  private val getMenuListContent: GetMenuListContent,
  private val logoutUseCase: LogoutEventHandler,
  private val remoteConfigReader: RemoteConfigReader,
  private val switchEnvUseCase: PageSelector,
  private val clearSharedPrefsUseCase: StorageClearer,
  private val currentEnvUseCase: EnvironmentPageProvider,
  private val getSiteBuilderPageUC: SiteBuilderPageProvider,
  private val switchSiteBuilderPageUseCase: PageSaver,
  private val feedCacheUseCase: RefreshFeedUseCase,
  private val resetBookmarksUseCase: DeleteAllBookmarksUseCase,
  private val brazeEnvironmentProvider: BrazeEnvironmentStore,
) : ViewModel() {

  /**
   * Stays NONE until menuList loads successfully, so manage-subscriptions clicks are ignored
   * before then or after a failed load.
   */
  private var billingProvider = BillingProvider.NONE
  /**
   * Assigned only on a successful menu load; reading it earlier throws
   * UninitializedPropertyAccessException.
   */
  lateinit var firebaseAuthID: String
  var isLoggingOut = false

  /**
   * Read from remote config on the first GOOGLE click and then reused for the life of this
   * ViewModel.
   */
  private val isSubscriptionSettingsVisible by lazy {
    remoteConfigReader.getBoolean("isSubscriptionSettingsVisible")
  }

  val pageNames: Array<String> = Environment2.getNames()
  val sectionNames: Array<String> = BackendMode.getDisplayNames()

  val manageSubscriptionsGoogle = SingleLiveEvent<Unit>()
  val appleManageUrl = SingleLiveEvent<String>()
  val webManageUrl = SingleLiveEvent<String>()

  private val envState = MutableStateFlow<SwitchEnvState>(SwitchEnvState.Initial)
  val uiState = envState.asStateFlow()

  /**
   * The block runs when the LiveData is first observed; on failure the exception is only logged,
   * so observers keep seeing Loading.
   */
  val menuList: LiveData<MenuState> = liveData {
    emit(MenuState.Loading)
    try {
      val response = getMenuListContent.execute()
      billingProvider = response.subscribedPlatform
      firebaseAuthID = response.credentials.firebaseAuthID
      emit(MenuState.Loaded(response.menuItems))
    } catch (e: Exception) {
      Logger.e(e)
    }
  }

  fun selectEnvironment(index: Int) {
    // index is taken as a position in Environment2.values(); a value outside that range throws
    // ArrayIndexOutOfBoundsException.
    brazeEnvironmentProvider.setEnvironment(Environment2.values()[index])
  }

  fun currentEnvironmentOrdinal(): Int {
    return currentEnvUseCase.execute().ordinal
  }

  fun siteBuilderPageOrdinal(): Int {
    return getSiteBuilderPageUC.execute().ordinal
  }

  fun getBrazeEnvironmentOrdinal(): Int {
    return brazeEnvironmentProvider.getEnvironment().ordinal
  }

  fun logoutUser(completion: () -> Unit) {
    isLoggingOut = true
    viewModelScope.launch {
      try {
        // Steps run in order, so an exception in one skips the rest, for example a failed refresh
        // means logout and bookmark deletion never run.
        feedCacheUseCase.refreshFeed()
        logoutUseCase.handleLogout(LogoutRequest())
        resetBookmarksUseCase.execute()
      } catch (e: Exception) {
        // We call completion method after every try/catch
        Logger.log("AUTH DEBUGGING: Menu logout failed")
        Logger.e(e)
      } finally {
        // Runs on success, failure or cancellation, but before the flag below is cleared, so
        // completion still sees isLoggingOut as true.
        completion()
      }
      // Skipped if the coroutine is cancelled, which would leave isLoggingOut true.
      isLoggingOut = false
    }
  }

  fun onManageSubscriptionsClick() {
    when (billingProvider) {
      BillingProvider.GOOGLE -> {
        if (isSubscriptionSettingsVisible) {
          manageSubscriptionsGoogle.value = Unit
        }
      }
      BillingProvider.APPLE ->
        appleManageUrl.setValue(
          remoteConfigReader.getString("manageSubscriptionsAppleURL")
        )
      BillingProvider.WEB ->
        webManageUrl.setValue(
          remoteConfigReader.getString("manageSubscriptionsWebURL")
        )
      BillingProvider.NONE, BillingProvider.VIP -> Unit
    }
  }

  fun selectSiteBuilderPage(selectedPage: BackendMode) {
    switchSiteBuilderPageUseCase.savePage(selectedPage)
  }

  fun switchEnvironment(environment: Int) {
    viewModelScope.launch {
      // Success is stored only if logout, clearing storage and page selection all finish; any
      // exception stores Error instead.
      envState.update {
        try {
          logoutUseCase.handleLogout(LogoutRequest())
          clearSharedPrefsUseCase.clear()
          switchEnvUseCase.selectPage(environment)
          SwitchEnvState.Success
        } catch (e: Exception) {
          Logger.e(e)
          SwitchEnvState.Error
        }
      }
    }
  }


  /**
   * Has no failure case; a failed load leaves Loading as the last state.
   */
  sealed class MenuState {
    object Loading : MenuState()
    class Loaded(val menuList: List<MenuItem2>) : MenuState()
  }
}
