package di.module;

import android.content.Context;

import app.environment3.EnvironmentManager;

import com.google.firebase.firestore.FirebaseFirestore;

import dn0.d_2;
import dn0.g_2;

import eo0.a_2;

public final class FirebaseFirestoreProvider implements d_2<FirebaseFirestore> {
  private final FirestoreModule module;

  private final a_2<EnvironmentManager> appProvider;

  private final a_2<Context> contextProvider;

  public FirebaseFirestoreProvider(FirestoreModule module, a_2<EnvironmentManager> appProvider,
      a_2<Context> contextProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.contextProvider = contextProvider;
  }

  public static FirebaseFirestoreProvider create(FirestoreModule module,
      a_2<EnvironmentManager> appProvider, a_2<Context> contextProvider) {
    return new FirebaseFirestoreProvider(module, appProvider, contextProvider);
  }

  /**
   * Argument order matters: d takes the EnvironmentManager first, then the Context.
   */
  public static FirebaseFirestore provideFirestore(FirestoreModule instance, EnvironmentManager app,
      Context context) {
    return g_2.e(instance.d(app, context));
  }

  @Override
  public FirebaseFirestore get() {
    // Both providers are resolved on every call, so each get() asks the module for a
    // FirebaseFirestore again.
    return provideFirestore(module, appProvider.get(), contextProvider.get());
  }
}
