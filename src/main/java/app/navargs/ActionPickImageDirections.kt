/*
 * Builds navigation directions for ViewIds.actionPickImage that carry a single folderIndex.
 * ActionPickImage is private, so it can only be created through actionPickImage(). Two instances
 * with the same index compare equal.
 */
package app.navargs

import androidx.navigation.NavDirections
import android.os.Bundle
import app.epoxy2.ViewIds

class ActionPickImageDirections {
    private class ActionPickImage(
        val folderIndex: Int = 0
    ) : NavDirections {
        override val actionId: Int get() {
            return ViewIds.actionPickImage
        }

        override val arguments: Bundle get() {
            return Bundle().apply {
                // This key is what MediaPickerFragmentArgs.fromBundle reads. A new Bundle is built
                // on every access.
                putInt("folderIndex", folderIndex)
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            } else if (other != null && javaClass == other::class.java) {
                val action = other as ActionPickImage
                return folderIndex == action.folderIndex
            } else {
                return false
            }
        }

        override fun hashCode(): Int {
            // The index itself serves as the hash, which stays consistent with equals.
            return folderIndex
        }

        override fun toString(): String {
            return "ActionPickImage(folderIndex=$folderIndex)"
        }
    }

    companion object {
        fun actionPickImage(folderIndex: Int = 0): NavDirections {
            return ActionPickImage(folderIndex)
        }
    }
}
