/*
 * Chooses the starting route. It initializes the template initializer, reads the configured route
 * for the identifier, and lets a non-empty injected override win. A perf trace times the whole
 * step.
 */
package app.luna3

import app.luna.LunaConfigRoute
import lunaidentity.LunaIdentifier
import app.registry.ComponentRegistry as LunaTemplateInitializer
import perf.PerfTracer
import javax.inject.Inject
import javax.inject.Named
import lunafeature.LunaViewModule

class LunaInitialRouteProvider @Inject constructor(
    private val lunaTemplateInitializer: LunaTemplateInitializer,
    private val lunaConfigRoute: LunaConfigRoute,
    private val lunaIdentifier: LunaIdentifier,
    @Named(LunaViewModule.INITIAL_ROUTE) private val initialRouteOverride: String,
) : InitialRouteProvider {
    override suspend fun getInitialRoute(): String {
        val trace = PerfTracer.startTrace("UC_LunaStartup")
        // Initialization and the config lookup both run even when the override ends up being used.
        lunaTemplateInitializer.initialize()
        val configRoute = lunaConfigRoute.getRoute(lunaIdentifier)
        // A non-empty override takes precedence over the configured route.
        return initialRouteOverride.ifEmpty { configRoute }.apply {
            trace.stop()
        }
    }
}
