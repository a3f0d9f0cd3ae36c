/*
 * Describes the data a Luna component holds: ids, CTV and mobile brand logos, title and
 * description, query and linked route, tab and filter selection, recommendations, supported types,
 * template id, page-load context, holding page, custom attributes, saved view state and
 * pagination. Members declared var can be reassigned by callers, while val members are read-only
 * through this interface.
 */
package com.veltavo.luna.templateengine

import android.os.Bundle
import app.collection.Image
import app.collection.CollectionRecommendations
import app.collection.Marker
import app.collection.Page
import app.collection.Pagination

/**
 * Data interface that the component holding any Luna Data should implement.
 */
interface LunaComponentData {
    var componentId: String
    var collectionId: String
    val cmpBrandLogoCTV : Image?
    val cmpBrandLogoMobile : Image?
    val title: String?
    val description: String?
    var query : String?
    var linkedContentRoute: String
    var selectedTabIndex: Int
    val selectedFilterIds: List<String>?
    var collectionRecommendations: CollectionRecommendations?
    val supportedComponentTypes: List<Marker>?
    val templateId: String?
    var mandatoryParams: String
    var pageLoadRequestContext: PageLoadRequestContext?
    val alias:String?
    var internalName:String
    var holdingPage: Page?
    var customAttributes:Map<String, String>?
    val viewState: Bundle?

    var pagination:Pagination
}
