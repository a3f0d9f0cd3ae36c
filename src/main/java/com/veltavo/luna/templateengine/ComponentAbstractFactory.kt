/*
 * Maps each factory id to its ComponentFactory; registering the same id again replaces the earlier
 * factory, and looking up an unknown id returns null.
 */
package com.veltavo.luna.templateengine

class ComponentAbstractFactory {

    private val componentFactoryRegistry: MutableMap<String, ComponentFactory> = mutableMapOf()

    fun getComponentFactory(componentId: String): ComponentFactory? {
        return componentFactoryRegistry[componentId]
    }

    fun registerComponentFactory(componentFactory: ComponentFactory) {
        componentFactoryRegistry[componentFactory.id] = componentFactory
    }
}
