package mediatransform

import app.media.asset.ImageAsset

/**
 * Turns a content document's `media` list (entries of `type` and `url`, as the content API sends
 * media) into image assets, in list order. Entries without a url are skipped.
 */
class MediaTransformer {
    fun transform(document: Map<String, Any?>): List<ImageAsset> =
        (document["media"] as? List<*>).orEmpty().mapNotNull { entry ->
            val media = entry as? Map<*, *> ?: return@mapNotNull null
            val url = media["url"] as? String ?: return@mapNotNull null
            ImageAsset(media["type"] as? String, url)
        }
}
