package app.environment3;

/**
 * The settings of the servers the app talks to, kept in this one place. None of those servers can
 * be had here, so every address points at this machine (LOCAL_SERVER, the only place that names
 * the port) and every key or id is a plain placeholder, not a real key.
 */
public class EnvironmentUrls {

    /** The local server that stands in for every backend the app calls. */
    public static final String LOCAL_SERVER = "http://localhost:8085/";

    /** Base of the Sonic APIs (auth, terms, Luna). Their paths are absolute, so it is the root. */
    public static final String BASE_URL = LOCAL_SERVER;
    public static final String DISCO_BASE_URL = LOCAL_SERVER;
    /** Gateway base; ends with a slash because callers append relative paths such as "social/". */
    public static final String GATEWAY_URL = LOCAL_SERVER + "gateway/";
    public static final String SELTEVIA_URL = LOCAL_SERVER + "seltevia/";

    public static final String API_KEY = "local-api-key";
    public static final String CLIENT_ID = "local-client-id";
    public static final String APP_SECRET = "local-app-secret";
    public static final String GOOGLE_CLIENT_ID = "local-google-client-id";

    /** Firebase settings for the FirebaseApp that EnvironmentManager builds. */
    public static final String FIREBASE_API_KEY = "AIzaLocalPlaceholderApiKey0000000000000";
    public static final String FIREBASE_APPLICATION_ID = "1:000000000000:android:0000000000000000";
    public static final String FIREBASE_PROJECT_ID = "tourmalet-local";
    public static final String STORAGE_BUCKET = "tourmalet-local";
    public static final String STORAGE_BUCKET_V3 = "tourmalet-local-v3";
    public static final String TEMPORARY_BUCKET_NAME = "tourmalet-local-temporary";

    public String getGatewayUrl() {
        return GATEWAY_URL;
    }

    public String getDiscoBaseUrl() {
        return DISCO_BASE_URL;
    }

    public String getSelteviaUrl() {
        return SELTEVIA_URL;
    }

    public String getApiKey() {
        return API_KEY;
    }

    public String getClientId() {
        return CLIENT_ID;
    }

    public String getAppSecret() {
        return APP_SECRET;
    }

    public String getGoogleClientId() {
        return GOOGLE_CLIENT_ID;
    }

    public String getFirebaseStorageFullPath() {
        return "gs://" + STORAGE_BUCKET;
    }

    public String getStorageFullPathV3() {
        return "gs://" + STORAGE_BUCKET_V3;
    }

    public String getTemporaryBucketName() {
        return TEMPORARY_BUCKET_NAME;
    }
}
