/*
 * Holds the required url and imageName arguments for the cropper screen and compares instances by
 * value. fromBundle rebuilds an instance from a Bundle and needs both keys present with non-null
 * strings. It throws IllegalArgumentException otherwise. Its keys match those written by
 * actionShowCropperImage in PostActionDirections.
 */
package app.navargs

import androidx.navigation.NavArgs
import android.os.Bundle

class CropperImageFragmentArgs(
    val url: String,
    val imageName: String
) : NavArgs {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other != null && javaClass == other::class.java) {
            val args = other as CropperImageFragmentArgs
            return url == args.url && imageName == args.imageName
        } else {
            return false
        }
    }

    override fun hashCode(): Int {
        var result = url.hashCode()
        // The 31-multiplier combine makes the order of fields matter, so swapping url and
        // imageName normally changes the hash.
        result = 31 * result + imageName.hashCode()
        return result
    }

    override fun toString(): String {
        return "CropperImageFragmentArgs(url=$url, imageName=$imageName)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CropperImageFragmentArgs {
            var url: String
            var imageName: String
            // The class loader is set before any value is read from the bundle.
            bundle.setClassLoader(CropperImageFragmentArgs::class.java.classLoader)
            if (bundle.containsKey("url")) {
                // A key that is present but null is rejected separately from a missing key, so the
                // message shows which case occurred.
                url = bundle.getString("url") ?: throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
            }
            if (bundle.containsKey("imageName")) {
                imageName = bundle.getString("imageName") ?: throw IllegalArgumentException("Argument \"imageName\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"imageName\" is missing and does not have an android:defaultValue")
            }
            return CropperImageFragmentArgs(url, imageName)
        }
    }
}
