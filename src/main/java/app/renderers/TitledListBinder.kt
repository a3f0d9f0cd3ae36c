/*
 * Binds a HeroGalleryView with the renderer's alias, or an empty string when the alias is null,
 * together with the models the shared component mapper produces for that renderer.
 */
package app.renderers

import app.content.mapper.ComponentItemMapper
import app.tiles.HeroGalleryView
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.RendererBinder

class TitledListBinder(
    private val view: HeroGalleryView,
    private val componentRendererMappers: ComponentItemMapper
) : RendererBinder(view) {
    override fun bind(componentRenderer: ComponentRenderer) {
        view.bind(componentRenderer.alias.orEmpty(),
            componentRendererMappers.componentMapper.invoke(componentRenderer))
    }
}
