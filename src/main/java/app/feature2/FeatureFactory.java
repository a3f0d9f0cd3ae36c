/*
 * Builds a BlockingUserRepositoryImpl from a BlockingUserDataSource and a TokenStore. The
 * constructor or create stores two providers. get takes one value from each provider and passes
 * them to newInstance, which calls the constructor with the data source first and the token store
 * second.
 */
package app.feature2;

import dagger.internal.Factory;

import user.block.BlockingUserDataSource;

import app.auth.datasource.TokenStore;

public final class FeatureFactory implements Factory<BlockingUserRepositoryImpl> {
  private final javax.inject.Provider<BlockingUserDataSource> repositoryProvider;
  private final javax.inject.Provider<TokenStore> useCaseProvider;

  public FeatureFactory(javax.inject.Provider<BlockingUserDataSource> repositoryProvider,
      javax.inject.Provider<TokenStore> useCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public BlockingUserRepositoryImpl get() {
    // Returns a new repository object on each call.
    return newInstance(repositoryProvider.get(), useCaseProvider.get());
  }

  public static FeatureFactory create(javax.inject.Provider<BlockingUserDataSource> repositoryProvider,
      javax.inject.Provider<TokenStore> useCaseProvider) {
    return new FeatureFactory(repositoryProvider, useCaseProvider);
  }

  public static BlockingUserRepositoryImpl newInstance(BlockingUserDataSource repository,
      TokenStore useCase) {
    return new BlockingUserRepositoryImpl(repository, useCase);
  }
}
