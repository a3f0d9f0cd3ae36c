/*
 * Reads EnvironmentManager's current site page inside a performance trace named
 * UC_GetSiteBuilderPage.
 */
package app.environment2

import app.config3.BackendMode
import app.environment3.EnvironmentManager
import perf.PerfTracer

class SiteBuilderPageProviderImpl(private val environmentManager: EnvironmentManager) :
    SiteBuilderPageProvider {
    override fun execute(): BackendMode {
        val perfAppServiceGet = PerfTracer.startTrace("UC_GetSiteBuilderPage")
        // also stops the trace once the getter returns, so the trace covers only the read.
        return environmentManager.sitePage.also { perfAppServiceGet.stop() }
    }
}
