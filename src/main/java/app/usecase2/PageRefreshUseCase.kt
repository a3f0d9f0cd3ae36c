/*
 * Reads the page refresh strategy from the template engine config on every access, without caching
 * it.
 */
package app.usecase2

import com.veltavo.luna.templateengine.TemplateEngineFeature

class PageRefreshUseCase(private val templateEngineFeature: TemplateEngineFeature) {

    val pageRefreshStrategy2: TemplateEngineFeature.PageRefreshStrategy
        get() = templateEngineFeature.config.pageRefreshStrategy
}
