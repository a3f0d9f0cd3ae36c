/*
 * Builds a CommentsViewModel from seventeen providers. The constructor only keeps the providers;
 * get() resolves every one of them on each call and passes the values to newInstance, which calls
 * the view model constructor in the same argument order. Every parameter list here repeats that
 * order. Adding or removing a dependency therefore means changing the fields, the constructor,
 * get(), create(), newInstance() and the CommentsViewModel constructor together.
 */
package comments.viewmodel;

import account.IsAnonymousUseCase;

import analytics.events.AnalyticsTracker;

import app.comments2.CommentRepository;

import app.feed.moderation.BannedStatusUseCase;

import app.mentions.domain.MentionsFetcher;

import app.mentions.domain.MentionsSummaryFetcher;

import app.navigation.Navigator;

import app.profile.usecase.PublicProfileProvider;

import auth.usecase.FirebaseIdStatusProvider;

import comments.CommentsStateStore;

import comments.usecase.LikeCommentUseCase;

import comments.usecase.RemoveLikeCommentUseCase;

import comments.usecase.WriteCommentUseCase;

import config.remote.RemoteConfigReader;

import dagger.internal.Factory;

import javax.inject.Provider;

import mention2.MentionTracker;

public final class ConfigFactory implements Factory<CommentsViewModel> {
  /**
   * Has the same Provider<String> type as userId, so the two are told apart only by position.
   * Swapping them at any call site compiles without error.
   */
  private final Provider<String> cardId;

  /**
   * This is the second String slot; see cardId for why its position must be kept.
   */
  private final Provider<String> userId;

  private final Provider<CommentRepository> commentRepository;

  private final Provider<LikeCommentUseCase> likeCommentUseCase;

  private final Provider<RemoveLikeCommentUseCase> removeLikeCommentUseCase;

  private final Provider<RemoteConfigReader> remoteConfigReader;

  private final Provider<AnalyticsTracker> analyticsTracker;

  private final Provider<MentionTracker> mentionTracker;

  private final Provider<CommentsStateStore> commentsStateStore;

  private final Provider<IsAnonymousUseCase> isAnonymousUseCase;

  /**
   * mentionsFetcher and mentionsSummaryFetcher have distinct types, so unlike the two string
   * providers they cannot be swapped without a compile error.
   */
  private final Provider<MentionsFetcher> mentionsFetcher;

  private final Provider<MentionsSummaryFetcher> mentionsSummaryFetcher;

  private final Provider<PublicProfileProvider> publicProfileProvider;

  private final Provider<FirebaseIdStatusProvider> firebaseIdStatusProvider;

  private final Provider<Navigator> navigator;

  private final Provider<WriteCommentUseCase> writeCommentUseCase;

  private final Provider<BannedStatusUseCase> bannedStatusUseCase;

  public ConfigFactory(Provider<String> cardId, Provider<String> userId,
      Provider<CommentRepository> commentRepository,
      Provider<LikeCommentUseCase> likeCommentUseCase,
      Provider<RemoveLikeCommentUseCase> removeLikeCommentUseCase,
      Provider<RemoteConfigReader> remoteConfigReader,
      Provider<AnalyticsTracker> analyticsTracker, Provider<MentionTracker> mentionTracker,
      Provider<CommentsStateStore> commentsStateStore,
      Provider<IsAnonymousUseCase> isAnonymousUseCase,
      Provider<MentionsFetcher> mentionsFetcher,
      Provider<MentionsSummaryFetcher> mentionsSummaryFetcher,
      Provider<PublicProfileProvider> publicProfileProvider,
      Provider<FirebaseIdStatusProvider> firebaseIdStatusProvider, Provider<Navigator> navigator,
      Provider<WriteCommentUseCase> writeCommentUseCase,
      Provider<BannedStatusUseCase> bannedStatusUseCase) {
    // These assignments only store references. No provider is called and nothing is null-checked
    // here, so a null provider surfaces as a NullPointerException on the first get().
    this.cardId = cardId;
    this.userId = userId;
    this.commentRepository = commentRepository;
    this.likeCommentUseCase = likeCommentUseCase;
    this.removeLikeCommentUseCase = removeLikeCommentUseCase;
    this.remoteConfigReader = remoteConfigReader;
    this.analyticsTracker = analyticsTracker;
    this.mentionTracker = mentionTracker;
    this.commentsStateStore = commentsStateStore;
    this.isAnonymousUseCase = isAnonymousUseCase;
    this.mentionsFetcher = mentionsFetcher;
    this.mentionsSummaryFetcher = mentionsSummaryFetcher;
    this.publicProfileProvider = publicProfileProvider;
    this.firebaseIdStatusProvider = firebaseIdStatusProvider;
    this.navigator = navigator;
    this.writeCommentUseCase = writeCommentUseCase;
    this.bannedStatusUseCase = bannedStatusUseCase;
  }

  @Override
  public CommentsViewModel get() {
    // Resolves the providers left to right in declaration order, once each per call. If a provider
    // throws, the build stops before CommentsViewModel is constructed and the providers after it
    // are not asked.
    return newInstance(cardId.get(), userId.get(), commentRepository.get(), likeCommentUseCase.get(), removeLikeCommentUseCase.get(), remoteConfigReader.get(), analyticsTracker.get(), mentionTracker.get(), commentsStateStore.get(), isAnonymousUseCase.get(), mentionsFetcher.get(), mentionsSummaryFetcher.get(), publicProfileProvider.get(), firebaseIdStatusProvider.get(), navigator.get(), writeCommentUseCase.get(), bannedStatusUseCase.get());
  }

  /**
   * This static entry point only forwards to the constructor and adds no checks or caching.
   */
  public static ConfigFactory create(Provider<String> cardId, Provider<String> userId,
      Provider<CommentRepository> commentRepository,
      Provider<LikeCommentUseCase> likeCommentUseCase,
      Provider<RemoveLikeCommentUseCase> removeLikeCommentUseCase,
      Provider<RemoteConfigReader> remoteConfigReader,
      Provider<AnalyticsTracker> analyticsTracker, Provider<MentionTracker> mentionTracker,
      Provider<CommentsStateStore> commentsStateStore,
      Provider<IsAnonymousUseCase> isAnonymousUseCase,
      Provider<MentionsFetcher> mentionsFetcher,
      Provider<MentionsSummaryFetcher> mentionsSummaryFetcher,
      Provider<PublicProfileProvider> publicProfileProvider,
      Provider<FirebaseIdStatusProvider> firebaseIdStatusProvider, Provider<Navigator> navigator,
      Provider<WriteCommentUseCase> writeCommentUseCase,
      Provider<BannedStatusUseCase> bannedStatusUseCase) {
    // The argument order must match the constructor's, since the two Provider<String> values
    // cannot be checked by type.
    return new ConfigFactory(cardId, userId, commentRepository, likeCommentUseCase, removeLikeCommentUseCase, remoteConfigReader, analyticsTracker, mentionTracker, commentsStateStore, isAnonymousUseCase, mentionsFetcher, mentionsSummaryFetcher, publicProfileProvider, firebaseIdStatusProvider, navigator, writeCommentUseCase, bannedStatusUseCase);
  }

  /**
   * Builds the view model from ready values without providers, for callers that already hold each
   * dependency. Arguments reach CommentsViewModel in exactly the order received, so cardId must
   * come first and userId second.
   */
  public static CommentsViewModel newInstance(String cardId, String userId,
      CommentRepository commentRepository, LikeCommentUseCase likeCommentUseCase,
      RemoveLikeCommentUseCase removeLikeCommentUseCase, RemoteConfigReader remoteConfigReader,
      AnalyticsTracker analyticsTracker, MentionTracker mentionTracker,
      CommentsStateStore commentsStateStore, IsAnonymousUseCase isAnonymousUseCase,
      MentionsFetcher mentionsFetcher, MentionsSummaryFetcher mentionsSummaryFetcher,
      PublicProfileProvider publicProfileProvider,
      FirebaseIdStatusProvider firebaseIdStatusProvider, Navigator navigator,
      WriteCommentUseCase writeCommentUseCase, BannedStatusUseCase bannedStatusUseCase) {
    // Each call creates a new CommentsViewModel; neither this method nor get() keeps a reference
    // to it.
    return new CommentsViewModel(cardId, userId, commentRepository, likeCommentUseCase, removeLikeCommentUseCase, remoteConfigReader, analyticsTracker, mentionTracker, commentsStateStore, isAnonymousUseCase, mentionsFetcher, mentionsSummaryFetcher, publicProfileProvider, firebaseIdStatusProvider, navigator, writeCommentUseCase, bannedStatusUseCase);
  }
}
