package app.di9;

import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import dagger.internal.Preconditions;

/**
 * Provision of {@link FirebaseModule#provideFirebaseDynamicLinks}.
 */
public final class FirebaseDynamicLinksFactory {
  private FirebaseDynamicLinksFactory() {
  }

  public static FirebaseDynamicLinks create(FirebaseModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideFirebaseDynamicLinks());
  }
}
