/*
 * Creates hero gallery components: template ids found in the view mode table get a
 * RequirementsComponent configured with that mode and a flag, while any other id gets a
 * HoldingPageTextComponent. Both lookup tables are rebuilt on every call and are expected to share
 * the same four keys.
 */
package components.factories

import app.content.mapper.ComponentItemMapper
import app.tiles.ViewMode
import com.veltavo.luna.templateengine.ComponentFactory
import com.veltavo.luna.templateengine.LunaComponent
import luna.components.HoldingPageTextComponent
import luna.components.RequirementsComponent
import app.components.ComponentRequirements as ComponentViewConfig
import javax.inject.Inject

/**
 * Factory for creating hero gallery components
 */
class HeroGalleryComponentFactory @Inject constructor(
    private val componentRendererMappers: ComponentItemMapper
) : ComponentFactory(ComponentTemplate.HERO_GALLERY.templateName) {

    companion object {
        const val MAX_ITEMS = 8
    }

    private fun getTemplateKinds() : Map<String, ViewMode> = mapOf(
        "live-race" to ViewMode.LIVE_RACE,
        "full-width-landscape" to ViewMode.SIMPLE_LANDSCAPE,
        "full-width-landscape-info" to ViewMode.INFO,
        "full-width-landscape-playback" to ViewMode.PLAYBACK
    )

    /**
     * Only the playback template maps to true; the flag becomes the second argument of
     * ComponentRequirements, imported here under the name ComponentViewConfig.
     */
    private fun getTemplateFlags() : Map<String, Boolean> = mapOf(
        "full-width-landscape" to false,
        "full-width-landscape-info" to false,
        "live-race" to false,
        "full-width-landscape-playback" to true
    )

    override fun createComponent(templateId: String): LunaComponent {
        val templateKinds = getTemplateKinds()
        return if (templateKinds.containsKey(templateId)) {
            // The ViewMode fallback cannot be reached after the containsKey check, and the flag
            // fallback only applies if the two tables drift apart; for example,
            // "full-width-landscape-playback" yields PLAYBACK with true.
            val config = ComponentViewConfig(templateKinds[templateId] ?: ViewMode.INFO, getTemplateFlags()[templateId] ?: true)
            RequirementsComponent(templateId, config, componentRendererMappers)
        } else {
            // Any id outside the four known keys lands here, so a new hero template needs entries
            // in both maps to receive a view mode.
            HoldingPageTextComponent(templateId, componentRendererMappers)
        }
    }
}
