/*
 * Holds the media picker's folderIndex argument and compares instances by value. fromBundle reads
 * the key written by actionPickImage and falls back to 0 when that key is absent, matching the
 * constructor default.
 */
package app.navargs

import androidx.navigation.NavArgs
import android.os.Bundle

class MediaPickerFragmentArgs(
    val folderIndex: Int = 0
) : NavArgs {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other != null && javaClass == other::class.java) {
            val args = other as MediaPickerFragmentArgs
            return folderIndex == args.folderIndex
        } else {
            return false
        }
    }

    override fun hashCode(): Int {
        return folderIndex
    }

    override fun toString(): String {
        return "MediaPickerFragmentArgs(folderIndex=$folderIndex)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MediaPickerFragmentArgs {
            bundle.setClassLoader(MediaPickerFragmentArgs::class.java.classLoader)
            // An absent key yields 0, the same as the constructor default. For example, an empty
            // bundle gives folderIndex=0.
            val index = if (bundle.containsKey("folderIndex")) {
                bundle.getInt("folderIndex")
            } else {
                0
            }
            return MediaPickerFragmentArgs(index)
        }
    }
}
