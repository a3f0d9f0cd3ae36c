/*
 * Parcelable value holder for one upload category's id, title, description and image, with value
 * equality over all four strings. writeToParcel and CREATOR must agree on field order, because the
 * reader takes four strings back in the order they were written.
 */
package ui2

import android.os.Parcel
import android.os.Parcelable

class UploadCategoryUI(
    val categoryId: String,
    val title: String,
    val description: String,
    val image: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }



    /**
     * Two instances are equal only when all four strings match. hashCode mixes the same four
     * fields, so equal instances hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UploadCategoryUI) return false

        if (categoryId != other.categoryId) return false
        if (title != other.title) return false
        if (description != other.description) return false
        if (image != other.image) return false

        return true
    }

    override fun hashCode(): Int {
        var result = categoryId.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + image.hashCode()
        return result
    }

    override fun toString(): String {
        return "UploadCategoryUI(categoryId=$categoryId, title=$title, description=$description, image=$image)"
    }


    /**
     * Keep this order in step with createFromParcel: categoryId, title, description, image.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(categoryId)
        out.writeString(title)
        out.writeString(description)
        out.writeString(image)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UploadCategoryUI> = object :
            Parcelable.Creator<UploadCategoryUI> {
            override fun createFromParcel(source: Parcel): UploadCategoryUI {
                // The non-null assertions hold because every written field is a non-null String. A
                // parcel written in another shape would throw here.
                return UploadCategoryUI(
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!
                )
            }

            override fun newArray(size: Int): Array<UploadCategoryUI?> {
                return arrayOfNulls(size)
            }
        }
    }

}
