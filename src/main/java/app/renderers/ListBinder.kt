/*
 * Maps a component renderer through the shared component mapper and hands the resulting models
 * straight to a HeroStandaloneView, without any title or alias.
 */
package app.renderers

import app.content.mapper.ComponentItemMapper
import app.tiles.HeroStandaloneView
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.RendererBinder

class ListBinder(
    private val view: HeroStandaloneView,
    private val componentRendererMappers: ComponentItemMapper
) : RendererBinder(view) {
    override fun bind(componentRenderer: ComponentRenderer) {
        view.bindModels(componentRendererMappers.componentMapper.invoke(componentRenderer))
    }
}
