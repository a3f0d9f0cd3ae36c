/*
 * Rebuilds navigation arguments from a Bundle, where fromBundle reads the optional "postId" string
 * and wraps it in this data class, leaving postId null when the key is absent.
 */
package daldevo.args

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of its navigation file.
 */
data class DaldevoMandatoryFragmentArgs(
    val postId: String? = null,
): NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DaldevoMandatoryFragmentArgs {
            bundle.setClassLoader(DaldevoMandatoryFragmentArgs::class.java.getClassLoader())
            val postId: String? = if (bundle.containsKey("postId")) {
                bundle.getString("postId")
            } else {
                null
            }
            return DaldevoMandatoryFragmentArgs(postId)
        }
    }
}
