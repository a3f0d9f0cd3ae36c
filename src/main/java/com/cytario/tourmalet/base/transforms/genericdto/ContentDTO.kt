/*
 * Groups one document's content: media items, four string-keyed text maps, an optional article,
 * broadcasts, and a few optional scalar fields.
 */
package com.cytario.tourmalet.base.transforms.genericdto

import androidx.annotation.Keep
import java.util.Date

/**
 * Collections default to empty rather than null, while kmToGo, snippet_wh, updated and article
 * default to null.
 */
@Keep
data class ContentDTO(
    var media: List<MediaItemDTO> = listOf(),
    var richText: Map<String, String> = mapOf(),
    var caption: Map<String, String> = mapOf(),
    var title: Map<String, String> = mapOf(),
    var description: Map<String, String> = mapOf(),
    var article: ArticleDTO? = null,
    var broadcasts: List<BroadcastDTO> = listOf(),
    var kmToGo: Double? = null,
    var snippet_wh: String? = null,
    var updated: Date? = null
)
