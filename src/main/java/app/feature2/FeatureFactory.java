package app.feature2;

import dn0.d_2;

import user.block.BlockingUserDataSource;

import app.auth.datasource.TokenStore;

/**
 * Each get() builds a new BlockingUserRepositoryImpl from the data source and token store returned
 * at that moment.
 */
public final class FeatureFactory implements d_2<BlockingUserRepositoryImpl> {
  private final eo0.a_2<BlockingUserDataSource> repositoryProvider;
  private final eo0.a_2<TokenStore> useCaseProvider;

  public FeatureFactory(eo0.a_2<BlockingUserDataSource> repositoryProvider,
      eo0.a_2<TokenStore> useCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public BlockingUserRepositoryImpl get() {
    return newInstance(repositoryProvider.get(), useCaseProvider.get());
  }

  public static FeatureFactory create(eo0.a_2<BlockingUserDataSource> repositoryProvider,
      eo0.a_2<TokenStore> useCaseProvider) {
    return new FeatureFactory(repositoryProvider, useCaseProvider);
  }

  /**
   * Order matches the BlockingUserRepositoryImpl constructor: data source, then token store.
   */
  public static BlockingUserRepositoryImpl newInstance(BlockingUserDataSource repository,
      TokenStore useCase) {
    return new BlockingUserRepositoryImpl(repository, useCase);
  }
}
