/*
 * Holds six providers and, on each get(), resolves every one in constructor order and hands the
 * values to newInstance, which adds the dispatcher. Nothing is read before get(), so the
 * repository's data source, mapper, remote config, current-user id buffer and two state flows are
 * whatever the providers return at that moment.
 */
package app.hashtag.repository;

import app.feed.mapper3.SuggestedProfilesMapper;
import app.follow.datasource.UserFollowerDatasource;
import config.remote.RemoteConfigParser;
import dagger.internal.Factory;
import follow.SuggestedProfilesToFollow;
import follow.UserFollower;
import java.util.List;
import javax.inject.Provider;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Dagger factory for UserFollowersRepositoryImpl: a new repository per get(), on the IO dispatcher
 * (the constructor's default).
 */
public final class UserFollowersRepositoryImplFactory implements Factory<UserFollowersRepositoryImpl> {
  private final Provider<? extends UserFollowerDatasource> dataSourceProvider;

  private final Provider<SuggestedProfilesMapper> mapperProvider;

  private final Provider<RemoteConfigParser> remoteConfigProvider;

  /**
   * The current user id arrives as a mutable StringBuilder; whether two repositories see the same
   * buffer depends on whether this provider returns one shared instance.
   */
  private final Provider<StringBuilder> currentUserIdProvider;

  /**
   * The same holds for both flows: a provider that returns one shared MutableStateFlow makes
   * repositories from separate get() calls share following and suggestion state, while one that
   * creates a new flow each time gives each repository its own.
   */
  private final Provider<MutableStateFlow<List<UserFollower>>> followingFlowProvider;

  private final Provider<MutableStateFlow<SuggestedProfilesToFollow>> suggestedFlowProvider;

  public UserFollowersRepositoryImplFactory(Provider<? extends UserFollowerDatasource> dataSourceProvider,
      Provider<SuggestedProfilesMapper> mapperProvider, Provider<RemoteConfigParser> remoteConfigProvider,
      Provider<StringBuilder> currentUserIdProvider,
      Provider<MutableStateFlow<List<UserFollower>>> followingFlowProvider,
      Provider<MutableStateFlow<SuggestedProfilesToFollow>> suggestedFlowProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.mapperProvider = mapperProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.currentUserIdProvider = currentUserIdProvider;
    this.followingFlowProvider = followingFlowProvider;
    this.suggestedFlowProvider = suggestedFlowProvider;
  }

  @Override
  public UserFollowersRepositoryImpl get() {
    return newInstance(dataSourceProvider.get(), mapperProvider.get(), remoteConfigProvider.get(), currentUserIdProvider.get(), followingFlowProvider.get(), suggestedFlowProvider.get());
  }

  public static UserFollowersRepositoryImplFactory create(Provider<? extends UserFollowerDatasource> dataSourceProvider,
      Provider<SuggestedProfilesMapper> mapperProvider, Provider<RemoteConfigParser> remoteConfigProvider,
      Provider<StringBuilder> currentUserIdProvider,
      Provider<MutableStateFlow<List<UserFollower>>> followingFlowProvider,
      Provider<MutableStateFlow<SuggestedProfilesToFollow>> suggestedFlowProvider) {
    return new UserFollowersRepositoryImplFactory(dataSourceProvider, mapperProvider, remoteConfigProvider, currentUserIdProvider, followingFlowProvider, suggestedFlowProvider);
  }

  public static UserFollowersRepositoryImpl newInstance(UserFollowerDatasource dataSource,
      SuggestedProfilesMapper mapper, RemoteConfigParser remoteConfig, StringBuilder currentUserId,
      MutableStateFlow<List<UserFollower>> followingFlow,
      MutableStateFlow<SuggestedProfilesToFollow> suggestedFlow) {
    // Java cannot omit a Kotlin default argument, so the dispatcher is passed explicitly as
    // Dispatchers.IO, read through its getIO() getter; changing the constructor's default leaves
    // what this factory passes unchanged.
    return new UserFollowersRepositoryImpl(dataSource, mapper, remoteConfig, currentUserId, followingFlow, suggestedFlow, Dispatchers.getIO());
  }
}
