/*
 * Converts each BraveRioDTO to a BraveRio in list order, taking name from _id and displayName from
 * name.
 */
package app.feed.mapper3

import com.cytario.tourmalet.feed.follow.data.model.BraveRioDTO
import follow.BraveRio

class BraveRioMapper {

    fun mapHashtags(dtoList: List<BraveRioDTO>): List<BraveRio> {
        return dtoList.map { data ->
            BraveRio(
                name = data._id,
                displayName = data.name
            )
        }
    }
}
