package app.remoteconfig

import android.app.Application
import app.player2.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import configsettings.FirebaseRemoteConfigSettings
import firebase.FirebaseApp
import firebase.FirebaseOptions
import tasks.OnCompleteListener

class FirebaseManager(
    private val application: Application,
) {
    /**
     * Returns null while no app named "playerApp" exists, that is, before initialize has run. The
     * elvis return exits this function before getInstance is called.
     */
    fun getRemoteConfig(): FirebaseRemoteConfig? {
        return FirebaseRemoteConfig.getInstance(
            FirebaseApp.m(application).firstOrNull {
                it.p() == "playerApp"
            } ?: return null,
        )
    }

    /**
     * Does nothing when getRemoteConfig returns null, so the listener is silently not added before
     * initialize.
     */
    fun addOnFetchCompleteListener(onCompleteListener: OnCompleteListener<Boolean>) {
        getRemoteConfig()?.k()?.addOnCompleteListener(onCompleteListener)
    }

    /**
     * Only the first call creates and configures the app. Later calls find it by name and change
     * nothing.
     */
    fun initialize() {
        val firebaseApp =
            FirebaseApp.m(application).find {
                it.p() == "playerApp"
            }

        if (firebaseApp == null) {
            val firebaseOptions =
                FirebaseOptions.Builder()
                    .b(
                        application.resources.getString(R.string.firebase_api_key),
                    ).c(
                        application.resources.getString(R.string.firebase_application_id),
                    ).e(
                        application.resources.getString(R.string.firebase_project_id),
                    ).f(
                        application.resources.getString(R.string.firebase_storage_bucket),
                    ).build()

            // This name must match the lookups in getRemoteConfig and above, or the app is created
            // again and never found.
            val app =
                FirebaseApp.initializeApp(application, firebaseOptions, "playerApp")
            val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance(app)

            val configSettings =
                FirebaseRemoteConfigSettings.Builder()
                    .e(21600L)
                    .build()
            firebaseRemoteConfig.A(configSettings)
            // These keys must match the parameter names that RemoteConfigFlags reads, or its
            // lookups miss these entries.
            firebaseRemoteConfig.C(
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
