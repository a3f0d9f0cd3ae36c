package app.collection

import android.os.Parcel
import android.os.Parcelable
import com.veltavo.sonicclient.model.SContentRating
import java.io.Serializable

data class ContentRating(val code: String, val system: String): Parcelable, Serializable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
        dest.writeString(system)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContentRating> =
            object : Parcelable.Creator<ContentRating> {
                override fun createFromParcel(source: Parcel): ContentRating {
                    // Reads code, then system, in write order. Both were written non-null, so the
                    // !! holds for parcels from writeToParcel.
                    return ContentRating(source.readString()!!, source.readString()!!)
                }

                override fun newArray(size: Int): Array<ContentRating?> {
                    return arrayOfNulls(size)
                }
            }

        fun fromModels(models: List<SContentRating>): List<ContentRating> {
            return models.map { fromModel(it) }
        }

        private fun fromModel(model: SContentRating): ContentRating {
            // A missing code or system becomes an empty string, never null.
            return ContentRating(model.code.orEmpty(), model.system.orEmpty())
        }
    }
}
