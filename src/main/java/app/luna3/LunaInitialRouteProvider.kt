package app.luna3

import app.luna.LunaConfigRoute
import lunaidentity.LunaIdentifier
import app.luna.LunaTemplateInitializer
import app.perf.PerfTracer

class LunaInitialRouteProvider(
    private val lunaTemplateInitializer: LunaTemplateInitializer,
    private val lunaConfigRoute: LunaConfigRoute,
    private val lunaIdentifier: LunaIdentifier,
    private val initialRouteOverride: String,
) : InitialRouteProvider {
    override suspend fun getInitialRoute(): String {
        val trace = PerfTracer.startTrace("UC_LunaStartup")
        // Templates are initialised before the route is read, and the lookup runs even when an
        // override is set.
        lunaTemplateInitializer.initialize()
        val configRoute = lunaConfigRoute.getRoute(lunaIdentifier)
        // A non-empty override takes precedence over the configured route.
        return initialRouteOverride.ifEmpty { configRoute }.apply {
            // apply returns the chosen route unchanged, so the trace spans initialisation and
            // lookup.
            trace.stop()
        }
    }
}
