/*
 * Holds image metadata converted from SImage models and carries it through Android parcels.
 * fromSonic maps one model field for field and converts the crop center with CropCenter.fromModel;
 * fromSonicList maps a list and treats null as empty. writeToParcel and ImageCreator must agree on
 * field order and on the presence flags written before each nullable Int and before the crop
 * center.
 */
package app.collection

import android.os.Parcel
import android.os.Parcelable
import com.veltavo.sonicclient.model.SImage
import java.io.Serializable

data class Image(override var id: String? = null,
                 var alias: String? = null,
                 var height: Int? = null,
                 var width: Int? = null,
                 var kind: String? = null,
                 var src: String? = null,
                 var name: String? = null,
                 var cropCenter: CropCenter? = null,
                 var title: String? = null,
                 var description: String? = null,
                 var accessibilityTitle: String? = null) : Identifiable, Parcelable, Serializable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Image> = ImageCreator()

        @JvmStatic
        fun fromSonic(sImage: SImage?) = sImage?.run {
            Image(
                    this.id,
                    this.alias,
                    this.height,
                    this.width,
                    this.kind,
                    this.src,
                    this.name,
                    CropCenter.fromModel(this.cropCenter),
                    this.title,
                    this.description,
                    this.accessibilityTitle
            )
        }

        @JvmStatic
        fun fromSonicList(sImage: List<SImage>?) =
                (sImage ?: emptyList()).mapNotNull(Image.Companion::fromSonic)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(alias)
        // The local copy of the mutable property allows a smart cast after the null check.
        val height = height
        // A nullable Int is written as a flag and then the value: null writes only 0, while a
        // height of 480 writes 1 and then 480.
        if (height == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(height)
        }
        val width = width
        if (width == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(width)
        }
        dest.writeString(kind)
        dest.writeString(src)
        dest.writeString(name)
        // The crop center uses the same flag scheme; its own writeToParcel writes its fields right
        // after the 1.
        val cropCenter = cropCenter
        if (cropCenter == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            cropCenter.writeToParcel(dest, flags)
        }
        // Strings are written directly, since writeString accepts null.
        dest.writeString(title)
        dest.writeString(description)
        dest.writeString(accessibilityTitle)
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, so any change to one side must
     * be mirrored on the other.
     */
    class ImageCreator : Parcelable.Creator<Image> {

        // Nullable values are preceded by a presence flag: 0 means null.
        override fun createFromParcel(source: Parcel) = Image(
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) null else source.readInt(),
                if (source.readInt() == 0) null else source.readInt(),
                source.readString(),
                source.readString(),
                source.readString(),
                if (source.readInt() != 0) CropCenter.CREATOR.createFromParcel(source) else null,
                source.readString(),
                source.readString(),
                source.readString()
        )

        override fun newArray(size: Int): Array<out Image?> = arrayOfNulls(size)
    }
}
