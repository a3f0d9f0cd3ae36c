/*
 * Bundles the page mapper, pagination handler, flattener, focus helper, tabbed page controller,
 * components updater and player filter into one value whose references are fixed, so a view model
 * receives them together; being a data class, it also gets equality and copy over these seven
 * fields.
 */
package page.viewmodel

import app.component.ComponentTransformer
import app.pagedata.ComponentFlattener
import app.pagedata.TabbedPageController
import com.veltavo.luna.templateengine.SonicPageMapper
import com.veltavo.luna.templateengine.componentsUpdate.LunaComponentsUpdater
import com.veltavo.luna.templateengine.focus.ComponentFocusHelper
import com.veltavo.luna.templateengine.pagination.PaginationRequestHandler

data class LunaPageViewModelParameters(
    val pageMapper: SonicPageMapper,
    val paginationRequestHandler: PaginationRequestHandler,
    val componentFlatteningHelper: ComponentFlattener,
    val componentFocusHelper: ComponentFocusHelper,
    val tabbedPageController: TabbedPageController,
    val lunaComponentsUpdater: LunaComponentsUpdater,
    val playerComponentFilter: ComponentTransformer
)
