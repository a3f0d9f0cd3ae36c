/*
 * Groups the page and component factories that TemplateEngineFeature registers during initialize.
 */
package com.veltavo.luna.templateengine

data class TemplateEngineFactories (
    val pageFactories: List<PageFactory>,
    val componentFactories: List<ComponentFactory>,
)
