/*
 * Holds the edit-profile screen's navigation argument and rebuilds it from a Bundle. A missing
 * select_field key falls back to "0", while a key that is present with a null value throws
 * IllegalArgumentException.
 */
package app.ui.editprofile

import android.os.Bundle
import androidx.navigation.NavArgs

data class EditProfileFragmentArgs(
    val selectField: String = "0"
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EditProfileFragmentArgs {
            bundle.classLoader = EditProfileFragmentArgs::class.java.classLoader
            val __selectField : String
            if (bundle.containsKey("select_field")) {
                __selectField = bundle.getString("select_field") ?:
                        throw IllegalArgumentException("Argument \"select_field\" is marked as non-null but was passed a null value.")
            } else {
                __selectField = "0"
            }
            return EditProfileFragmentArgs(__selectField)
        }
    }
}
