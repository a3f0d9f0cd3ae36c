/*
 * Builds one renderer that shows content in a ContentGridView and turns button clicks into
 * next-page requests. createBinder configures the view with the injected tile style, the holding
 * page alias (empty when holdingPage is null) and a layout type picked from the template id. It
 * then wraps the view in a ClickableComponentBinder together with the item mapper. The click
 * callback goes through requestNextPage, which forwards to the pagination listener taken from the
 * renderer arguments.
 */
package luna.components

import app.collection.Marker
import app.content.mapper.ComponentItemMapper
import app.renderers.ClickableComponentBinder
import app.tiles.CollectionTileStyle
import app.tiles.ContentGridView
import app.tiles.TemplateRegistry
import app.tiles.model.ContentGridArguments
import app.tiles.model.LayoutType
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.LunaComponent
import com.veltavo.luna.templateengine.RendererBinder
import com.veltavo.luna.templateengine.pagination.PaginationRequestListener
import com.veltavo.luna.templateengine.pagination.PaginationRequestListener.PaginationRequestType

class PaginatedListComponent(
    templateId: String,
    private val type: CollectionTileStyle,
    private val rendererMappers: ComponentItemMapper
) : LunaComponent(templateId, listOf(Marker.SecondMarker, Marker.ThirdMarker)) {
    override fun createComponentRenderers() = listOf(object : ComponentRenderer(this) {

        override fun createBinder(arguments: Arguments): RendererBinder {
            val pageAlias = holdingPage?.alias.orEmpty()
            val view = ContentGridView(
                context = arguments.context,
                attrs = null,
                defStyleAttr = 0,
                railInfo = ContentGridArguments(
                    type = type,
                    holdingPageAlias = pageAlias,
                    layoutType = resolveLayoutType()
                )
            )
            // The lambda captures arguments, so each click uses the pagination listener from the
            // call that built this binder and always tags the request as NextPageButtonClick.
            return ClickableComponentBinder(view, { renderer ->
                requestNextPage(
                    renderer,
                    PaginationRequestType.NextPageButtonClick,
                    arguments.paginationRequestListener
                )
            }, rendererMappers)
        }
    })

    private fun requestNextPage(
        renderer: ComponentRenderer,
        type: PaginationRequestType,
        listener: PaginationRequestListener
    ) {
        // The listener is called only when renderer.pagination.hasNextPage() returns true; otherwise the
        // request is dropped.
        if (renderer.pagination.hasNextPage()) listener.onNextPageRequested(renderer.parentComponent, type)
    }

    /**
     * A template id that TemplateRegistry reports as a list template gets Grid; any other id,
     * unknown ones included, gets HorizontalLinearLayout.
     */
    private fun resolveLayoutType(): LayoutType {
        return if (TemplateRegistry.isListTemplate(templateId)) LayoutType.Grid else
            LayoutType.HorizontalLinearLayout
    }
}
