/*
 * Supplies a FirebaseFirestore by passing an EnvironmentManager and a Context to
 * FirestoreModule.provideFirestore. get() resolves both providers on each call and runs the module
 * method again, so whether the same instance comes back is up to the module. A null from the
 * module is rejected by checkNotNullFromProvides with a NullPointerException.
 */
package di.module;

import android.content.Context;

import app.di5.FirestoreModule;
import app.environment3.EnvironmentManager;

import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirebaseFirestoreProvider implements Factory<FirebaseFirestore> {
  private final FirestoreModule module;

  private final Provider<EnvironmentManager> appProvider;

  private final Provider<Context> contextProvider;

  public FirebaseFirestoreProvider(FirestoreModule module, Provider<EnvironmentManager> appProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.contextProvider = contextProvider;
  }

  public static FirebaseFirestoreProvider create(FirestoreModule module,
      Provider<EnvironmentManager> appProvider, Provider<Context> contextProvider) {
    return new FirebaseFirestoreProvider(module, appProvider, contextProvider);
  }

  /**
   * Argument order matters: provideFirestore takes the EnvironmentManager first, then the Context.
   */
  public static FirebaseFirestore provideFirestore(FirestoreModule instance, EnvironmentManager app,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideFirestore(app, context));
  }

  @Override
  public FirebaseFirestore get() {
    // appProvider is resolved before contextProvider, matching the parameter order of
    // provideFirestore.
    return provideFirestore(module, appProvider.get(), contextProvider.get());
  }
}
