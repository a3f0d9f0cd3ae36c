/*
 * Converts a Firestore document into a DocumentContentDTO through toObject. If toObject returns
 * null, the non-null assertion throws a NullPointerException.
 */
package fenmelio

import com.google.firebase.firestore.DocumentSnapshot
import com.cytario.tourmalet.base.transforms.genericdto.DocumentContentDTO

object SnapshotToDtoMapper : (DocumentSnapshot) -> DocumentContentDTO {
    override fun invoke(snapShot: DocumentSnapshot): DocumentContentDTO {
        return snapShot.toObject(DocumentContentDTO::class.java)!!
    }
}
