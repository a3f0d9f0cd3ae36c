/*
 * Builds navigation directions for three actions. ActionDaldevoFields carries an optional postId,
 * ActionPickCategory carries an isDefaultJourney flag, and ActionShowCropperImage carries url and
 * imageName. Each private class returns its action id from ViewIds and builds a fresh Bundle from
 * its fields on every read of arguments. Each class also implements value equality with a matching
 * hashCode. The companion factories are the only way to create these objects.
 */
package app.navargs

import androidx.navigation.NavDirections
import android.os.Bundle
import app.epoxy2.ViewIds

class PostActionDirections {
    private class ActionDaldevoFields(
        val postId: String? = null
    ) : NavDirections {
        override val actionId: Int get() {
            return ViewIds.actionDaldevoFields
        }

        override val arguments: Bundle get() {
            return Bundle().apply {
                // A null postId is still stored under the key rather than left out, so the
                // receiving bundle contains "postId" with a null value.
                putString("postId", postId)
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            } else if (other != null && javaClass == other::class.java) {
                val action = other as ActionDaldevoFields
                return postId == action.postId
            } else {
                return false
            }
        }

        override fun hashCode(): Int {
            // A null postId hashes to 0, which stays consistent with equals treating two nulls as
            // equal.
            return postId?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "ActionDaldevoFields(postId=$postId)"
        }
    }

    private class ActionPickCategory(
        val isDefaultJourney: Boolean = true
    ) : NavDirections {
        override val actionId: Int get() {
            return ViewIds.actionPickCategory
        }

        override val arguments: Bundle get() {
            return Bundle().apply {
                putBoolean("isDefaultJourney", isDefaultJourney)
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            } else if (other != null && javaClass == other::class.java) {
                val action = other as ActionPickCategory
                return isDefaultJourney == action.isDefaultJourney
            } else {
                return false
            }
        }

        override fun hashCode(): Int {
            // The flag hashes to 1 for true and 0 for false.
            return if (isDefaultJourney) 1 else 0
        }

        override fun toString(): String {
            return "ActionPickCategory(isDefaultJourney=$isDefaultJourney)"
        }
    }

    private class ActionShowCropperImage(
        val url: String,
        val imageName: String
    ) : NavDirections {
        override val actionId: Int get() {
            return ViewIds.actionShowCropperImage
        }

        override val arguments: Bundle get() {
            return Bundle().apply {
                putString("url", url)
                // These keys must match those read by CropperImageFragmentArgs.fromBundle, which
                // throws if either is missing or null.
                putString("imageName", imageName)
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            } else if (other != null && javaClass == other::class.java) {
                val action = other as ActionShowCropperImage
                return url == action.url && imageName == action.imageName
            } else {
                return false
            }
        }

        override fun hashCode(): Int {
            var result = url.hashCode()
            result = 31 * result + imageName.hashCode()
            return result
        }

        override fun toString(): String {
            return "ActionShowCropperImage(url=$url, imageName=$imageName)"
        }
    }

    companion object {
        /**
         * Leaving out postId sends a null value.
         */
        fun actionDaldevoFields(postId: String? = null): NavDirections {
            return ActionDaldevoFields(postId)
        }

        /**
         * Unlike the class constructor, this factory has no default, so every caller must pass
         * isDefaultJourney.
         */
        fun actionPickCategory(isDefaultJourney: Boolean): NavDirections {
            return ActionPickCategory(isDefaultJourney)
        }

        fun actionShowCropperImage(url: String, imageName: String): NavDirections {
            return ActionShowCropperImage(url, imageName)
        }
    }
}
