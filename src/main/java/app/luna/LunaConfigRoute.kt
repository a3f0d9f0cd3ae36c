package app.luna

import app.res.LunaSdk
import com.cytario.teide.luna.library.model.LunaLandingData
import com.google.gson.Gson
import javax.inject.Inject
import kotlinx.coroutines.rx2.await
import luna.LunaWrapper
import lunaidentity.LunaIdentifier

/**
 * The route the Luna config names for a watch page: its "startup" landing routes, matched by the page's
 * identifier. Empty when the config names none. The config is read through Luna's Sonic client, so Luna starts first
 * when it hasn't (the My list tab reloads its page at its start, before its own start has run).
 */
class LunaConfigRoute @Inject constructor(private val lunaSdk: LunaSdk, private val lunaWrapper: LunaWrapper) {

    suspend fun getRoute(lunaIdentifier: LunaIdentifier): String {
        lunaWrapper.initialise()
        val config = lunaSdk.getConfigUpdates().await()
        val landingData: LunaLandingData? = Gson().fromJson(config.configJson, LunaLandingData::class.java)
        return landingData?.startup?.routes.orEmpty()
            .firstOrNull { it.id.equals(lunaIdentifier.name, ignoreCase = true) }
            ?.route.orEmpty()
    }
}
