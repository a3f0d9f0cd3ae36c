package app.watch.mapper

import app.link.DynamicLink
import com.cytario.tourmalet.domain.watch.data.model.api.MetaDataApi

/**
 * Turns a video's metadata document (the "sonicmetadata" collection) into the link to its race.
 */
object MetaDataMapper {
    fun map(data: MetaDataApi?): DynamicLink.GoToRaceLink =
        DynamicLink.GoToRaceLink(data?.dynamicLink ?: throw IllegalArgumentException("Video metadata without a dynamic link"))
}
