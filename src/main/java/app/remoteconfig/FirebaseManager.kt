/*
 * Owns a separately named Firebase app, "playerApp", built from string resources, and hands out
 * its Remote Config. initialize must run first: until it has created that app, getRemoteConfig
 * returns null and fetch listeners are never attached. When it first creates the app, it also sets
 * a minimum fetch interval and default values for the five flag keys that RemoteConfigFlags reads.
 */
package app.remoteconfig

import android.app.Application
import app.player2.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.android.gms.tasks.OnCompleteListener

class FirebaseManager(
    private val application: Application,
) {
    /**
     * The elvis return exits this method itself, so no instance is requested when the named app is
     * missing.
     */
    fun getRemoteConfig(): FirebaseRemoteConfig? {
        return FirebaseRemoteConfig.getInstance(
            FirebaseApp.getApps(application).firstOrNull {
                it.name == "playerApp"
            } ?: return null,
        )
    }

    /**
     * Starts a fetch-and-activate; when there is no app, the safe calls skip everything and the
     * listener is never called.
     */
    fun addOnFetchCompleteListener(onCompleteListener: OnCompleteListener<Boolean>) {
        getRemoteConfig()?.fetchAndActivate()?.addOnCompleteListener(onCompleteListener)
    }

    fun initialize() {
        val firebaseApp =
            FirebaseApp.getApps(application).find {
                it.name == "playerApp"
            }

        // Only the first call configures anything; later calls find the existing app and do
        // nothing.
        if (firebaseApp == null) {
            val firebaseOptions =
                FirebaseOptions.Builder()
                    .setApiKey(
                        application.resources.getString(R.string.firebase_api_key),
                    ).setApplicationId(
                        application.resources.getString(R.string.firebase_application_id),
                    ).setProjectId(
                        application.resources.getString(R.string.firebase_project_id),
                    ).setStorageBucket(
                        application.resources.getString(R.string.firebase_storage_bucket),
                    ).build()

            val app =
                FirebaseApp.initializeApp(application, firebaseOptions, "playerApp")
            val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance(app)

            val configSettings =
                FirebaseRemoteConfigSettings.Builder()
                    .setMinimumFetchIntervalInSeconds(21600L)
                    .build()
            // Both setters are asynchronous, and neither is awaited here.
            firebaseRemoteConfig.setConfigSettingsAsync(configSettings)
            firebaseRemoteConfig.setDefaultsAsync(
                mapOf(
                    "CPE3049_fix_enabled" to JSON_ENABLE_MODEL_LIST_TEMPLATE,
                    "CPE3470_fix_enabled" to JSON_ENABLE_MODEL_LIST_TEMPLATE,
                    "CPE3742_fix_enabled" to JSON_ENABLE_MODEL_LIST_TEMPLATE,
                    "CPE3744_fix_enabled" to JSON_ENABLE_MODEL_LIST_TEMPLATE,
                    "GENERIC_CODEC_EXCEPTION_fix_enabled" to JSON_ENABLE_MODEL_LIST_TEMPLATE,
                ),
            )
        }
    }

    companion object {
        private const val JSON_ENABLE_MODEL_LIST_TEMPLATE = "{\"enableModelList\":[]}"
    }
}
