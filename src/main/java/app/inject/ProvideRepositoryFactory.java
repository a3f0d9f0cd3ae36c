/*
 * Dagger factory that yields an EmailExtractor by calling provideSocialMediaService() on the
 * stored SocialMediaModule at every get(), with no caching. A null result from the module makes
 * checkNotNullFromProvides throw a NullPointerException.
 */
package app.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import social.login.EmailExtractor;

public final class ProvideRepositoryFactory implements Factory<EmailExtractor> {
  private final SocialMediaModule module;

  public ProvideRepositoryFactory(SocialMediaModule module) {
    this.module = module;
  }

  @Override
  public EmailExtractor get() {
    return provideRepository(module);
  }

  public static ProvideRepositoryFactory create(SocialMediaModule module) {
    return new ProvideRepositoryFactory(module);
  }

  public static EmailExtractor provideRepository(SocialMediaModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSocialMediaService());
  }
}
