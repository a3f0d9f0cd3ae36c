package app.luna

import app.res.LunaSdk
import com.cytario.teide.luna.library.model.LunaLandingData
import com.google.gson.Gson
import javax.inject.Inject
import kotlinx.coroutines.rx2.await
import lunaidentity.LunaIdentifier

/**
 * The route the Luna config names for a watch page: its "startup" landing routes, matched by the page's
 * identifier. Empty when the config names none.
 */
class LunaConfigRoute @Inject constructor(private val lunaSdk: LunaSdk) {

    suspend fun getRoute(lunaIdentifier: LunaIdentifier): String {
        val config = lunaSdk.getConfigUpdates().await()
        val landingData: LunaLandingData? = Gson().fromJson(config.configJson, LunaLandingData::class.java)
        return landingData?.startup?.routes.orEmpty()
            .firstOrNull { it.id.equals(lunaIdentifier.name, ignoreCase = true) }
            ?.route.orEmpty()
    }
}
