/*
 * Pairs a nullable id and name, written to a Parcel as two strings in that order. CREATOR reads
 * them back in the same order. fromModel and fromModels convert client tag models.
 */
package app.collection

import android.os.Parcel
import android.os.Parcelable
import com.veltavo.sonicclient.model.STag
import java.io.Serializable

data class Tag(private var id: String?, private var name: String?): Parcelable, Serializable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Tag> = object : Parcelable.Creator<Tag> {
            override fun createFromParcel(source: Parcel): Tag {
                return Tag(source.readString(), source.readString())
            }

            override fun newArray(size: Int): Array<Tag?> {
                return arrayOfNulls(size)
            }
        }

        fun fromModel(model: STag) = Tag(model.id, model.name)
        /**
         * A null list gives an empty list; otherwise each model maps to one Tag, keeping order.
         */
        fun fromModels(models: List<STag>?) = models.orEmpty().map { fromModel(it) }
    }
}
