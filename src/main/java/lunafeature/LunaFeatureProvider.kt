package lunafeature

import luna.LunaComponent

/**
 * Implemented by the Application: hands out its one LunaComponent.
 */
interface LunaFeatureProvider {
    fun provideLunaComponent(): LunaComponent
}
