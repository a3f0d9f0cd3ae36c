/*
 * Maps a post type's subtypes into catalog tiles for selection.
 */
package app.post.mapping

import catalog.Tile
import com.cytario.tourmalet.uploaddata.v3.model.types.PostTypeDTO

class PostTypeMapper {

    fun toSubTypeOptions(type: PostTypeDTO): List<Tile> {
        // Produces one Tile per subtype, keeping list order. The subtype name serves as
        // idCategory.
        return type.subTypes.map { subType ->
            Tile(
                order = subType.order,
                idCategory = subType.name,
                titleKey = subType.titleKey,
                descriptionKey = subType.descriptionKey,
                image = subType.imageUrl
            )
        }
    }
}
