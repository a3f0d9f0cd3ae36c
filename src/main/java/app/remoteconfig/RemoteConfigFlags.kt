/*
 * Turns five Remote Config JSON values into the Boolean flags of RemoteConfigs and publishes them
 * through a state holder. At construction it reads whatever config exists, and uses built-in
 * defaults when there is no instance. start then creates the Firebase app and registers this
 * object for the fetch result, and each successful fetch rereads all five flags and publishes
 * them. Each flag is true unless its JSON lists a disabled device model string that contains this
 * device's model.
 */
package app.remoteconfig

import app.logging2.DiscoLogger as AppLogger
import app.player2.BehaviorStateHolder
import app.playback.BuildInfo
import com.veltavo.remoteconfig.FeatureFlag
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

class RemoteConfigFlags(
    private val firebaseManager: FirebaseManager,
    private val gson: Gson,
    private val buildInfo: BuildInfo,
) : OnCompleteListener<Boolean> {
    /**
     * Filled during construction, before start runs, so if the Firebase app has not been created
     * yet it holds the defaults.
     */
    private val flagsHolder = BehaviorStateHolder(loadFlags())
    val flagsObservable = flagsHolder.getObservable()

    private fun defaultFlags() =
        RemoteConfigs(
            isEnabledForDevice(DISABLE_CPE3049_JSON_DEFAULT),
            isEnabledForDevice(DISABLE_CPE3470_JSON_DEFAULT),
            isEnabledForDevice(DISABLE_CPE3742_JSON_DEFAULT),
            isEnabledForDevice(DISABLE_CPE3744_JSON_DEFAULT),
            isEnabledForDevice(DISABLE_GENERIC_CODEC_EXCEPTION_JSON_DEFAULT),
        )

    private fun loadFlags(): RemoteConfigs {
        return flagsFrom(firebaseManager.getRemoteConfig())
    }

    private fun flagsFrom(instance: FirebaseRemoteConfig?): RemoteConfigs {
        if (instance == null) {
            return defaultFlags()
        }

        return RemoteConfigs(
            cpe3049FixEnabled = readFlag(instance, CPE3049_FIX_ENABLED),
            cpe3470FixEnabled = readFlag(instance, CPE3470_FIX_ENABLED),
            cpe3742FixEnabled = readFlag(instance, CPE3742_FIX_ENABLED),
            cpe3744FixEnabled = readFlag(instance, CPE3744_FIX_ENABLED),
            genericCodecExceptionFixEnabled = readFlag(instance, GENERIC_CODEC_EXCEPTION_FIX_ENABLED),
        )
    }

    private fun readFlag(
        instance: FirebaseRemoteConfig,
        paramName: String,
    ): Boolean {
        // Stays false if parsing throws, so a malformed value turns the flag off instead of
        // falling back to its default.
        var seemsEnabled = false
        val value = instance.getString(paramName)
        if (value != null) {
            try {
                seemsEnabled = isEnabledForDevice(value)
            } catch (all: Exception) {
                // Catch everything as to not crash in case there are issues with the data sent by Firebase
                AppLogger.logVerbose("Parsing remote config Json file failed")
            }
        }
        return seemsEnabled
    }

    /**
     * Example: with deviceModel "X1" and disabledDeviceModels ["X1 Pro"], the entry contains "X1",
     * so disabled is set and the result is false; a null flag or a null list gives true.
     */
    private fun isEnabledForDevice(jsonString: String): Boolean {
        var disabled: String? = null
        val featureFlag = gson.fromJson(jsonString, FeatureFlag::class.java)
        if (featureFlag?.disabledDeviceModels != null) {
            disabled = featureFlag.disabledDeviceModels.find {
                it.contains(buildInfo.deviceModel)
            }
        }
        return disabled == null
    }

    override fun onComplete(task: Task<Boolean>) {
        // A failed fetch publishes nothing, so the last published flags remain in place.
        if (task.isSuccessful) {
            flagsHolder.publish(flagsFrom(firebaseManager.getRemoteConfig()))
        }
    }

    fun currentFlags(): RemoteConfigs {
        // Defaults are rebuilt here only when the holder yields null.
        return flagsHolder.getValue() ?: defaultFlags()
    }

    /**
     * Order matters: initialize must create the app before the listener is added, otherwise the
     * fetch is skipped.
     */
    fun start() {
        firebaseManager.initialize()
        firebaseManager.addOnFetchCompleteListener(this)
    }

    private companion object {
        private const val DISABLE_CPE3049_JSON_DEFAULT = "{\"enableModelList\":[]}"
        private const val DISABLE_CPE3470_JSON_DEFAULT = "{\"enableModelList\":[]}"
        private const val DISABLE_CPE3742_JSON_DEFAULT = "{\"enableModelList\":[]}"
        private const val DISABLE_CPE3744_JSON_DEFAULT = "{\"enableModelList\":[]}"
        private const val DISABLE_GENERIC_CODEC_EXCEPTION_JSON_DEFAULT = "{\"enableModelList\":[]}"
        private const val CPE3049_FIX_ENABLED = "CPE3049_fix_enabled"
        private const val CPE3470_FIX_ENABLED = "CPE3470_fix_enabled"
        private const val CPE3742_FIX_ENABLED = "CPE3742_fix_enabled"
        private const val CPE3744_FIX_ENABLED = "CPE3744_fix_enabled"
        private const val GENERIC_CODEC_EXCEPTION_FIX_ENABLED = "GENERIC_CODEC_EXCEPTION_fix_enabled"
    }
}
