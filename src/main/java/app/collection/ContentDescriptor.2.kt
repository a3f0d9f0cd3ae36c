package app.collection

import android.os.Parcel
import android.os.Parcelable
import com.veltavo.sonicclient.model.SContentDescriptor
import java.io.Serializable

data class ContentDescriptor(private val code: String, private val system: String): Parcelable, Serializable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
        dest.writeString(system)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ContentDescriptor> = object : Parcelable.Creator<ContentDescriptor> {
            override fun createFromParcel(source: Parcel): ContentDescriptor {
                // Reads code, then system, in write order. The constructor takes non-null strings,
                // so the !! holds for parcels from writeToParcel.
                return ContentDescriptor(source.readString()!!, source.readString()!!)
            }

            override fun newArray(size: Int): Array<ContentDescriptor?> {
                return arrayOfNulls(size)
            }
        }

        fun fromModels(models: List<SContentDescriptor>): List<ContentDescriptor> {
            return models.map { fromModel(it) }
        }

        private fun fromModel(model: SContentDescriptor): ContentDescriptor {
            // A missing code or system becomes an empty string, never null.
            return ContentDescriptor(model.code.orEmpty(), model.system.orEmpty())
        }
    }
}
