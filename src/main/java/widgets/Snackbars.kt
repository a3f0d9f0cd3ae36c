package widgets

import android.view.View
import com.cytario.teide.resources.extensions.showSnackBar

/**
 * Shows the message in a snackbar on the given view.
 */
fun showSnackbar(view: View, message: CharSequence) = view.showSnackBar(message)
