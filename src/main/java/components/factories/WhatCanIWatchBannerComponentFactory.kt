/*
 * Registers under the what-can-i-watch-banner-placeholder name and returns a StaticComponent for
 * each requested template id; it takes no dependencies and holds no state.
 */
package components.factories

import com.veltavo.luna.templateengine.ComponentFactory
import com.veltavo.luna.templateengine.LunaComponent
import javax.inject.Inject
import luna.components.StaticComponent

class WhatCanIWatchBannerComponentFactory @Inject constructor() :
    ComponentFactory(ComponentTemplate.WHAT_CAN_I_WATCH_BANNER_COMPONENT.templateName) {

    override fun createComponent(templateId: String): LunaComponent {
        return StaticComponent(templateId)
    }
}
