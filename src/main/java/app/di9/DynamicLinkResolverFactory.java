package app.di9;

import app.deeplink2.DynamicLinkResolver;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import dagger.internal.Preconditions;

/**
 * Provision of {@link FirebaseModule#provideDynamicLinkResolver}.
 */
public final class DynamicLinkResolverFactory {
  private DynamicLinkResolverFactory() {
  }

  public static DynamicLinkResolver create(FirebaseModule module, FirebaseDynamicLinks dynamicLinks) {
    return Preconditions.checkNotNullFromProvides(module.provideDynamicLinkResolver(dynamicLinks));
  }
}
