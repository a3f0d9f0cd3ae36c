/*
 * Maps each componentId to one PageFactory; an unknown id falls back to the SIMPLE_PAGE factory,
 * or to null if that is missing too.
 */
package com.veltavo.luna.templateengine

class PageAbstractFactory {

    private val pageFactoryRegistry: MutableMap<String, PageFactory> = mutableMapOf()

    fun findFactoryFor(componentId: String): PageFactory? =
        pageFactoryRegistry[componentId] ?: pageFactoryRegistry[PageFactory.SIMPLE_PAGE]

    fun register(pageFactory: PageFactory) {
        // Registering the same id again replaces the earlier factory.
        pageFactoryRegistry[pageFactory.componentId] = pageFactory
    }
}
