/*
 * Converts ratings from the client model into one of three Parcelable, Serializable variants,
 * picked by which of image, rating system and code are present. ContentRating2 is a separate flat
 * code and system pair built from another model type. mapRatings is the entry point; afterwards
 * each variant parcels itself with its own CREATOR, and because no type tag is written, the reader
 * must choose the right subtype's CREATOR.
 */
package app.collection

import android.os.Parcel
import android.os.Parcelable
import com.veltavo.sonicclient.model.SRating
import java.io.Serializable
import com.veltavo.sonicclient.model.SContentRating

/**
 * Maps to SRating from sonic, but with maps to Image instead of SImage
 */
sealed class ContentRating() : Parcelable, Serializable {
    /**
     * Needs all three of image, system and code; the image is the first one in the source rating's
     * list.
     */
    class PictorialRating(private val image: Image, val system: String, val code: String) : ContentRating() {
        override fun describeContents() = 0

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PictorialRating) return false
            if (image != other.image) return false
            if (system != other.system) return false
            if (code != other.code) return false
            return true
        }

        override fun hashCode(): Int {
            var result = image.hashCode()
            result = 31 * result + system.hashCode()
            result = 31 * result + code.hashCode()
            return result
        }

        override fun toString(): String {
            return "Pictorial(image=$image, system=$system, code=$code)"
        }

        /**
         * Parcel order is image data, system, code, and the CREATOR reads back in the same
         * sequence; reordering either side corrupts the read.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            image.writeToParcel(out, flags)
            out.writeString(system)
            out.writeString(code)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<PictorialRating> = object : Parcelable.Creator<PictorialRating> {
                override fun createFromParcel(parcel: Parcel): PictorialRating {
                    return PictorialRating(
                        Image.CREATOR.createFromParcel(parcel),
                        parcel.readString(),
                        parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<PictorialRating?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Chosen when system and code exist but no image was found.
     */
    class TextualRating(val system: String, val code: String) : ContentRating() {
        override fun describeContents() = 0

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TextualRating) return false
            if (system != other.system) return false
            if (code != other.code) return false
            return true
        }

        override fun hashCode(): Int {
            var result = system.hashCode()
            result = 31 * result + code.hashCode()
            return result
        }

        override fun toString(): String {
            return "Textual(system=$system, code=$code)"
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(system)
            out.writeString(code)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<TextualRating> = object : Parcelable.Creator<TextualRating> {
                override fun createFromParcel(parcel: Parcel): TextualRating {
                    return TextualRating(
                        parcel.readString(),
                        parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<TextualRating?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    object EmptyRating : ContentRating() {
        override fun describeContents() = 0

        /**
         * The single int is only a placeholder so that write and read each consume one value; the
         * CREATOR ignores what it reads and returns the singleton.
         */
        override fun writeToParcel(out: Parcel, flags: Int) = out.writeInt(1)

        @JvmField
        val CREATOR: Parcelable.Creator<EmptyRating> = object : Parcelable.Creator<EmptyRating> {
            override fun createFromParcel(parcel: Parcel) = parcel.readInt().let { EmptyRating }

            override fun newArray(size: Int): Array<EmptyRating?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object {
        /**
         * Checks the full case first, so any rating with an image, code and system becomes
         * PictorialRating. Example: system "X" and code "7" without images give TextualRating(X,
         * 7); a missing system gives EmptyRating. Output size equals input size, and null input
         * gives an empty list.
         */
        fun mapRatings(ratings: List<SRating>?): List<ContentRating> = ratings?.map {
            val image = Image.fromSonic(it.images?.firstOrNull())
            val ratingSystem = it.contentRatingSystem?.system
            val code = it.code

            when {
                image != null && code != null && ratingSystem != null -> PictorialRating(image, ratingSystem, code)
                ratingSystem != null && code != null -> TextualRating(ratingSystem, code)
                else -> EmptyRating
            }
        } ?: emptyList()
    }
}

/**
 * Data class, so equals and hashCode come from code and system; parcelled as code then system.
 */
data class ContentRating2(val code: String, val system: String): Parcelable, Serializable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
        dest.writeString(system)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContentRating2> =
            object : Parcelable.Creator<ContentRating2> {
                override fun createFromParcel(source: Parcel): ContentRating2 {
                    // The assertions hold because writeToParcel only writes two non-null
                    // properties.
                    return ContentRating2(source.readString()!!, source.readString()!!)
                }

                override fun newArray(size: Int): Array<ContentRating2?> {
                    return arrayOfNulls(size)
                }
            }

        fun fromModels(models: List<SContentRating>): List<ContentRating2> {
            return models.map { fromModel(it) }
        }

        private fun fromModel(model: SContentRating): ContentRating2 {
            // Null code or system becomes an empty string, so conversion does not fail on partial
            // models.
            return ContentRating2(model.code.orEmpty(), model.system.orEmpty())
        }
    }
}
