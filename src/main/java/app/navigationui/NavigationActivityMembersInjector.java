/*
 * Writes NavigationActivity's four injected fields, with one static method per field. Each method
 * only assigns, so the fields are set in whatever order the caller invokes them.
 */
package app.navigationui;

import androidx.lifecycle.ViewModelProvider;

import app.context.ResourceProvider;
import app.deeplink2.DynamicLinkResolver;

import appupdate.AppUpdateCenter;

import com.cytario.tourmalet.app.ui.navigation.NavigationActivity;

/**
 * Members injector for NavigationActivity: writes its four @Inject fields.
 */
public final class NavigationActivityMembersInjector {

  /**
   * Stores the resolver in dynamicLinksManager.
   */
  public static void injectDynamicLinkResolver(NavigationActivity instance, DynamicLinkResolver dynamicLinksManager) {
    instance.dynamicLinksManager = dynamicLinksManager;
  }

  public static void injectViewModelFactory(NavigationActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Stores the ResourceProvider in the activity's dynamicResources field.
   */
  public static void injectCoreDependency(NavigationActivity instance, ResourceProvider dynamicResources) {
    instance.dynamicResources = dynamicResources;
  }

  /**
   * Stores the AppUpdateCenter in appUpdateCenter.
   */
  public static void injectUpdateRepository(NavigationActivity instance, AppUpdateCenter appUpdateCenter) {
    instance.appUpdateCenter = appUpdateCenter;
  }
}
