/*
 * Maps SMeta to RemoteMeta, replacing null fields with empty strings.
 */
package vellalio

import com.veltavo.sonicclient.model.SMeta

fun SMeta.toRemoteMeta(): RemoteMeta {
    return RemoteMeta(
        siteId = siteId ?: "",
        defaultLanguageTag = defaultLanguageTag ?: ""
    )
}
