package app.navigation

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the upload description step, read from the bundle that
 * app.post.action.PostActionDescriptions builds: the id of the post being edited (postId, null for
 * a new post) and whether the post is text only (textOnly).
 */
data class DescriptionArgs(
    val mediaId: String? = null,
    val isChoiceWritePost: Boolean = false,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DescriptionArgs {
            bundle.setClassLoader(DescriptionArgs::class.java.classLoader)
            return DescriptionArgs(bundle.getString("postId"), bundle.getBoolean("textOnly"))
        }
    }
}
