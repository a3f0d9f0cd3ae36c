/*
 * Turns rating descriptors from the client model into one of three Parcelable, Serializable
 * variants, chosen by which fields arrive. Separately, ContentDescriptor2 is a flat code and
 * system pair built from another model type. mapDescriptors is the conversion entry point, and
 * each variant then writes and reads its own fields through its own CREATOR. No variant tag is
 * written to the parcel, so a reader must already know the subtype and use that subtype's CREATOR.
 */
package app.collection

import android.os.Parcel
import android.os.Parcelable
import com.veltavo.sonicclient.model.SRatingDescriptor
import java.io.Serializable
import com.veltavo.sonicclient.model.SContentDescriptor

/**
 * Maps to SRatingDescriptor from sonic, but with image instead of SImage
 */
sealed class ContentDescriptor : Parcelable, Serializable {
    /**
     * Built only when image, rating system and code are all present; the image comes from the
     * first entry of the source image list.
     */
    class PictorialDescriptor(
        private val image: Image,
        val system: String,
        val code: String
    ) :
        ContentDescriptor() {
        override fun describeContents() = 0

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PictorialDescriptor) return false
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
         * The layout is the image's own parcel data, then system, then code; createFromParcel
         * reads in exactly this order, and any change to one side must be made to the other.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            image.writeToParcel(out, flags)
            out.writeString(system)
            out.writeString(code)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<PictorialDescriptor> = object : Parcelable.Creator<PictorialDescriptor> {
                override fun createFromParcel(parcel: Parcel): PictorialDescriptor {
                    return PictorialDescriptor(
                        Image.CREATOR.createFromParcel(parcel),
                        parcel.readString(),
                        parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<PictorialDescriptor?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Used when a system and code exist but no usable image, so it parcels just the two strings,
     * system first.
     */
    class TextualDescriptor(val system: String, val code: String) : ContentDescriptor() {
        override fun describeContents() = 0

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TextualDescriptor) return false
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
            val CREATOR: Parcelable.Creator<TextualDescriptor> = object : Parcelable.Creator<TextualDescriptor> {
                override fun createFromParcel(parcel: Parcel): TextualDescriptor {
                    return TextualDescriptor(
                        parcel.readString(),
                        parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<TextualDescriptor?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    object EmptyDescriptor : ContentDescriptor() {
        override fun describeContents() = 0

        /**
         * Writes a single placeholder int so the object takes one slot in the parcel; the CREATOR
         * reads and discards it, keeping later reads aligned, and returns the same singleton.
         */
        override fun writeToParcel(out: Parcel, flags: Int) = out.writeInt(1)

        @JvmField
        val CREATOR: Parcelable.Creator<EmptyDescriptor> = object : Parcelable.Creator<EmptyDescriptor> {
            override fun createFromParcel(parcel: Parcel) = parcel.readInt().let { EmptyDescriptor }

            override fun newArray(size: Int): Array<EmptyDescriptor?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object {
        /**
         * Maps one to one, so missing data yields EmptyDescriptor rather than a dropped entry, and
         * a null list gives an empty list. Example: system "A", code "12" and no image give
         * TextualDescriptor(A, 12); with an image they give PictorialDescriptor; a null code gives
         * EmptyDescriptor whatever else is set.
         */
        fun mapDescriptors(descriptors: List<SRatingDescriptor>?) = descriptors?.map {
            val image = Image.fromSonic(it.images?.firstOrNull())
            val ratingSystem = it.contentRatingSystem?.system
            val code = it.code

            when {
                ratingSystem != null && image != null && code != null -> PictorialDescriptor(
                    image,
                    ratingSystem,
                    code
                )
                ratingSystem != null && code != null -> TextualDescriptor(ratingSystem, code)
                else -> EmptyDescriptor
            }
        } ?: emptyList()
    }
}

/**
 * Data class, so equality and hashing use code and system; it parcels code before system, the
 * reverse of TextualDescriptor.
 */
data class ContentDescriptor2(private val code: String, private val system: String): Parcelable, Serializable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
        dest.writeString(system)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ContentDescriptor2> = object : Parcelable.Creator<ContentDescriptor2> {
            override fun createFromParcel(source: Parcel): ContentDescriptor2 {
                // The non-null assertions rely on writeToParcel having written two non-null
                // properties.
                return ContentDescriptor2(source.readString()!!, source.readString()!!)
            }

            override fun newArray(size: Int): Array<ContentDescriptor2?> {
                return arrayOfNulls(size)
            }
        }

        fun fromModels(models: List<SContentDescriptor>): List<ContentDescriptor2> {
            return models.map { fromModel(it) }
        }

        private fun fromModel(model: SContentDescriptor): ContentDescriptor2 {
            // A missing code or system becomes an empty string instead of failing, so every model
            // yields an entry.
            return ContentDescriptor2(model.code.orEmpty(), model.system.orEmpty())
        }
    }
}
