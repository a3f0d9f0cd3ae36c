package app.factory2

import app.res.LunaSdk
import luna.LunaInitializer

class PlayerComponent {
    /**
     * This block runs before lunaSdk is created because Kotlin runs initializers in declaration
     * order, so setLoggingEnabled(false) applies before the constructor call. Keep it above the property.
     */
    init {
        LunaSdk.setLoggingEnabled(false)
    }

    val lunaSdk = LunaSdk()

    fun createSession(appName: String, versionName: String) =
        LunaInitializer(lunaSdk,appName,versionName)
}
