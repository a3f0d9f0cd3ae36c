package app.environment3;

import android.content.Context;

import java.util.Locale;

import app.config3.BackendMode;
import app.config3.Environment2;
import app.environment.EnvironmentSource;
import app.firebase.FirebaseAppProvider;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;

/**
 * Holds the chosen environment and site page, saved through the EnvironmentSource so that a
 * switch outlives a restart, and hands out the FirebaseApp of the current environment. The
 * settings themselves live in EnvironmentUrls.
 */
public class EnvironmentManager {

    private static final String ENVIRONMENT_KEY = "environmentKey";
    private static final String SITE_PAGE_KEY = "sitePageKey";

    private final EnvironmentSource environmentSource;
    private final FirebaseAppProvider firebaseAppProvider = new FirebaseAppProvider();

    public EnvironmentManager(EnvironmentSource environmentSource) {
        this.environmentSource = environmentSource;
    }

    /** PRODUCTION until another environment is chosen. */
    public Environment2 getEnvironment() {
        return Environment2.valueOf(
                environmentSource.getEnvironment(ENVIRONMENT_KEY, Environment2.PRODUCTION.name()));
    }

    /** index is an Environment2 ordinal, as the environment switcher lists them. */
    public void setEnvironment(int index) {
        environmentSource.saveEnvironment(ENVIRONMENT_KEY, Environment2.values()[index].name());
    }

    public BackendMode getSitePage() {
        return BackendMode.valueOf(
                environmentSource.getEnvironment(SITE_PAGE_KEY, BackendMode.PRODUCTION.name()));
    }

    public void setSitePage(BackendMode sitePage) {
        environmentSource.saveEnvironment(SITE_PAGE_KEY, sitePage.name());
    }

    public String getBaseUrl() {
        return EnvironmentUrls.BASE_URL;
    }

    /**
     * One FirebaseApp per environment, named after it, so each environment keeps its own data.
     * It is created on first use and found by name afterwards.
     */
    public FirebaseApp getFirebaseApp(Context context) {
        final Context appContext = context.getApplicationContext() != null
                ? context.getApplicationContext() : context;
        final String name = "tourmalet-" + getEnvironment().name().toLowerCase(Locale.ROOT);
        return firebaseAppProvider.getOrCreateApp(appContext, name,
                () -> FirebaseApp.initializeApp(appContext, buildOptions(), name));
    }

    /** The same app as getFirebaseApp; some modules ask for it under this name. */
    public FirebaseApp getFirebaseTourmaletApp(Context context) {
        return getFirebaseApp(context);
    }

    private static FirebaseOptions buildOptions() {
        return new FirebaseOptions.Builder()
                .setApiKey(EnvironmentUrls.FIREBASE_API_KEY)
                .setApplicationId(EnvironmentUrls.FIREBASE_APPLICATION_ID)
                .setProjectId(EnvironmentUrls.FIREBASE_PROJECT_ID)
                .setStorageBucket(EnvironmentUrls.STORAGE_BUCKET)
                .build();
    }
}
