/*
 * Supplies NavigationViewModel instances by holding one Provider per constructor dependency,
 * twenty-three in all. The constructor and the static create method only store the providers, so
 * nothing is resolved until get() runs. Each get() call asks every provider for its current value,
 * in declaration order, and hands the results to newInstance. newInstance calls the
 * NavigationViewModel constructor directly, so every call yields a new view model. Argument
 * position, not name, decides where each dependency lands, so the fields, both parameter lists and
 * the view-model constructor must keep the same order.
 */
package app.factory5;

import app.follow.StartObservingFollowingUseCase;

import kotlinx.coroutines.CoroutineDispatcher;

import app.locale3.LocaleSource;

import auth.usecase.GetProfileUseCase;
import auth.usecase.FirebaseIdStatusProvider;
import auth.usecase.ObserveFirebaseIdAvailabilityUseCase;
import auth.usecase.ObservePrivateProfileUseCase;

import config.remote.RemoteConfigReader;
import config.remote.RemoteConfigParser;

import app.login.ActionEffectSource;

import app.notifications.NotificationSettingsRepository;

import app.notifications2.FetchUnreadNotificationsSizeUseCase;

import bookmarks.FetchBookmarksUseCase;

import app.languages.usecase.ContentLanguagesUseCase;
import app.languages.usecase.UpdateContentLanguagesUseCase;

import app.feed.usecase.RefreshFeedUseCase;

import account.IsAnonymousUseCase;

import report.schedule.FirebaseIdSource;

import app.notifications3.NotificationSettingsSource;

import app.usecase.FlowUseCase;

import analytics.TrackerLogger;

import consent.usecase.BottomNavigator;

import app.navigation.Navigator;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for {@link NavigationViewModel}.
 */
public final class ContentScreenFactory implements Factory<NavigationViewModel> {

  /**
   * Providers are kept instead of their values so that resolution waits until each get() call.
   * Whether a provider hands back a shared object or a fresh one is decided by its binding, not by
   * this class.
   */
  private final Provider<RemoteConfigReader> remoteConfigReader;

  private final Provider<RemoteConfigParser> remoteConfigParser;

  private final Provider<ActionEffectSource> actionEffectSource;

  private final Provider<LocaleSource> localeSource;

  private final Provider<NotificationSettingsRepository> notificationSettingsRepository;

  private final Provider<FetchBookmarksUseCase> fetchBookmarksUseCase;

  private final Provider<StartObservingFollowingUseCase> startObservingFollowingUseCase;

  private final Provider<ContentLanguagesUseCase> contentLanguagesUseCase;

  private final Provider<UpdateContentLanguagesUseCase> updateContentLanguagesUseCase;

  /**
   * The field is named notificationTopicsUseCase but typed FetchUnreadNotificationsSizeUseCase. It
   * is passed tenth, by position, so renaming it alone changes no behavior, while moving it in any
   * argument list does.
   */
  private final Provider<FetchUnreadNotificationsSizeUseCase> notificationTopicsUseCase;

  private final Provider<RefreshFeedUseCase> refreshFeedUseCase;

  private final Provider<IsAnonymousUseCase> isAnonymousUseCase;

  /**
   * Named getFirebaseIdUseCase but holding a FirebaseIdStatusProvider. It is passed thirteenth,
   * between isAnonymousUseCase and getProfileUseCase.
   */
  private final Provider<FirebaseIdStatusProvider> getFirebaseIdUseCase;

  private final Provider<GetProfileUseCase> getProfileUseCase;

  private final Provider<FirebaseIdSource> firebaseIdSource;

  private final Provider<NotificationSettingsSource> notificationSettingsSource;

  private final Provider<FlowUseCase> flowUseCase;

  private final Provider<ObservePrivateProfileUseCase> observePrivateProfileUseCase;

  private final Provider<ObserveFirebaseIdAvailabilityUseCase> observeFirebaseIdAvailabilityUseCase;

  /**
   * The dispatcher arrives through a provider like every other dependency. Which
   * CoroutineDispatcher the view model receives is fixed by the binding, not chosen here.
   */
  private final Provider<CoroutineDispatcher> dispatcher;

  private final Provider<TrackerLogger> trackerLogger;

  /**
   * Named consentUseCase but typed BottomNavigator. It is passed twenty-second, immediately before
   * navigator.
   */
  private final Provider<BottomNavigator> consentUseCase;

  private final Provider<Navigator> navigator;

  /**
   * Only stores the providers and calls none of them, so building the factory cannot fail on a
   * dependency. No null checks are done, so a null provider surfaces only when get() dereferences
   * it.
   */
  public ContentScreenFactory(
      final Provider<RemoteConfigReader> remoteConfigReader,
      final Provider<RemoteConfigParser> remoteConfigParser,
      final Provider<ActionEffectSource> actionEffectSource,
      final Provider<LocaleSource> localeSource,
      final Provider<NotificationSettingsRepository> notificationSettingsRepository,
      final Provider<FetchBookmarksUseCase> fetchBookmarksUseCase,
      final Provider<StartObservingFollowingUseCase> startObservingFollowingUseCase,
      final Provider<ContentLanguagesUseCase> contentLanguagesUseCase,
      final Provider<UpdateContentLanguagesUseCase> updateContentLanguagesUseCase,
      final Provider<FetchUnreadNotificationsSizeUseCase> notificationTopicsUseCase,
      final Provider<RefreshFeedUseCase> refreshFeedUseCase,
      final Provider<IsAnonymousUseCase> isAnonymousUseCase,
      final Provider<FirebaseIdStatusProvider> getFirebaseIdUseCase,
      final Provider<GetProfileUseCase> getProfileUseCase,
      final Provider<FirebaseIdSource> firebaseIdSource,
      final Provider<NotificationSettingsSource> notificationSettingsSource,
      final Provider<FlowUseCase> flowUseCase,
      final Provider<ObservePrivateProfileUseCase> observePrivateProfileUseCase,
      final Provider<ObserveFirebaseIdAvailabilityUseCase> observeFirebaseIdAvailabilityUseCase,
      final Provider<CoroutineDispatcher> dispatcher, final Provider<TrackerLogger> trackerLogger,
      final Provider<BottomNavigator> consentUseCase,
      final Provider<Navigator> navigator) {
    this.remoteConfigReader = remoteConfigReader;
    this.remoteConfigParser = remoteConfigParser;
    this.actionEffectSource = actionEffectSource;
    this.localeSource = localeSource;
    this.notificationSettingsRepository = notificationSettingsRepository;
    this.fetchBookmarksUseCase = fetchBookmarksUseCase;
    this.startObservingFollowingUseCase = startObservingFollowingUseCase;
    this.contentLanguagesUseCase = contentLanguagesUseCase;
    this.updateContentLanguagesUseCase = updateContentLanguagesUseCase;
    this.notificationTopicsUseCase = notificationTopicsUseCase;
    this.refreshFeedUseCase = refreshFeedUseCase;
    this.isAnonymousUseCase = isAnonymousUseCase;
    this.getFirebaseIdUseCase = getFirebaseIdUseCase;
    this.getProfileUseCase = getProfileUseCase;
    this.firebaseIdSource = firebaseIdSource;
    this.notificationSettingsSource = notificationSettingsSource;
    this.flowUseCase = flowUseCase;
    this.observePrivateProfileUseCase = observePrivateProfileUseCase;
    this.observeFirebaseIdAvailabilityUseCase = observeFirebaseIdAvailabilityUseCase;
    this.dispatcher = dispatcher;
    this.trackerLogger = trackerLogger;
    this.consentUseCase = consentUseCase;
    this.navigator = navigator;
  }

  /**
   * Static counterpart of the constructor. It forwards the same twenty-three providers in the same
   * order and caches nothing, so two calls give two independent factories.
   */
  public static ContentScreenFactory create(
      final Provider<RemoteConfigReader> remoteConfigReader,
      final Provider<RemoteConfigParser> remoteConfigParser,
      final Provider<ActionEffectSource> actionEffectSource,
      final Provider<LocaleSource> localeSource,
      final Provider<NotificationSettingsRepository> notificationSettingsRepository,
      final Provider<FetchBookmarksUseCase> fetchBookmarksUseCase,
      final Provider<StartObservingFollowingUseCase> startObservingFollowingUseCase,
      final Provider<ContentLanguagesUseCase> contentLanguagesUseCase,
      final Provider<UpdateContentLanguagesUseCase> updateContentLanguagesUseCase,
      final Provider<FetchUnreadNotificationsSizeUseCase> notificationTopicsUseCase,
      final Provider<RefreshFeedUseCase> refreshFeedUseCase,
      final Provider<IsAnonymousUseCase> isAnonymousUseCase,
      final Provider<FirebaseIdStatusProvider> getFirebaseIdUseCase,
      final Provider<GetProfileUseCase> getProfileUseCase,
      final Provider<FirebaseIdSource> firebaseIdSource,
      final Provider<NotificationSettingsSource> notificationSettingsSource,
      final Provider<FlowUseCase> flowUseCase,
      final Provider<ObservePrivateProfileUseCase> observePrivateProfileUseCase,
      final Provider<ObserveFirebaseIdAvailabilityUseCase> observeFirebaseIdAvailabilityUseCase,
      final Provider<CoroutineDispatcher> dispatcher, final Provider<TrackerLogger> trackerLogger,
      final Provider<BottomNavigator> consentUseCase,
      final Provider<Navigator> navigator) {
    return new ContentScreenFactory(remoteConfigReader, remoteConfigParser, actionEffectSource, localeSource, notificationSettingsRepository, fetchBookmarksUseCase, startObservingFollowingUseCase, contentLanguagesUseCase, updateContentLanguagesUseCase, notificationTopicsUseCase, refreshFeedUseCase, isAnonymousUseCase, getFirebaseIdUseCase, getProfileUseCase, firebaseIdSource, notificationSettingsSource, flowUseCase, observePrivateProfileUseCase, observeFirebaseIdAvailabilityUseCase, dispatcher, trackerLogger, consentUseCase, navigator );
  }

  /**
   * Builds the view model from dependencies that are already resolved, for callers holding
   * concrete objects instead of providers. No checks or defaults are applied, so each argument,
   * null included, reaches the NavigationViewModel constructor exactly as given.
   */
  public static NavigationViewModel newInstance(RemoteConfigReader remoteConfigReader,
      RemoteConfigParser remoteConfigParser, final ActionEffectSource actionEffectSource,
      LocaleSource localeSource,
      NotificationSettingsRepository notificationSettingsRepository,
      final FetchBookmarksUseCase fetchBookmarksUseCase,
      final StartObservingFollowingUseCase startObservingFollowingUseCase,
      final ContentLanguagesUseCase contentLanguagesUseCase,
      final UpdateContentLanguagesUseCase updateContentLanguagesUseCase,
      final FetchUnreadNotificationsSizeUseCase notificationTopicsUseCase,
      final RefreshFeedUseCase refreshFeedUseCase, final IsAnonymousUseCase isAnonymousUseCase,
      final FirebaseIdStatusProvider getFirebaseIdUseCase,
      final GetProfileUseCase getProfileUseCase, final FirebaseIdSource firebaseIdSource,
      NotificationSettingsSource notificationSettingsSource,
      FlowUseCase flowUseCase,
      final ObservePrivateProfileUseCase observePrivateProfileUseCase,
      final ObserveFirebaseIdAvailabilityUseCase observeFirebaseIdAvailabilityUseCase,
      final CoroutineDispatcher dispatcher, final TrackerLogger trackerLogger,
      BottomNavigator consentUseCase,
      Navigator navigator) {
    // Passes the arguments straight through. Any change to the NavigationViewModel constructor's
    // parameter order has to be mirrored here, in get(), and in both provider parameter lists.
    return new NavigationViewModel(remoteConfigReader, remoteConfigParser, actionEffectSource, localeSource, notificationSettingsRepository, fetchBookmarksUseCase, startObservingFollowingUseCase, contentLanguagesUseCase, updateContentLanguagesUseCase, notificationTopicsUseCase, refreshFeedUseCase, isAnonymousUseCase, getFirebaseIdUseCase, getProfileUseCase, firebaseIdSource, notificationSettingsSource, flowUseCase, observePrivateProfileUseCase, observeFirebaseIdAvailabilityUseCase, dispatcher, trackerLogger, consentUseCase, navigator);
  }

  /**
   * Java evaluates arguments left to right, so remoteConfigReader.get() runs first and
   * navigator.get() runs last. If one provider throws, the later providers are never called and no
   * view model is built.
   */
  @Override
  public NavigationViewModel get() {
    return newInstance(remoteConfigReader.get(), remoteConfigParser.get(), actionEffectSource.get(), localeSource.get(), notificationSettingsRepository.get(), fetchBookmarksUseCase.get(), startObservingFollowingUseCase.get(), contentLanguagesUseCase.get(), updateContentLanguagesUseCase.get(), notificationTopicsUseCase.get(), refreshFeedUseCase.get(), isAnonymousUseCase.get(), getFirebaseIdUseCase.get(), getProfileUseCase.get(), firebaseIdSource.get(), notificationSettingsSource.get(), flowUseCase.get(), observePrivateProfileUseCase.get(), observeFirebaseIdAvailabilityUseCase.get(), dispatcher.get(), trackerLogger.get(), consentUseCase.get(), navigator.get());
  }
}
