/*
 * Wraps the player_base layout and holds its three ComposeViews and an overlay view as typed
 * fields, looked up once. Callers either inflate the layout here or bind an already inflated root.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.viewbinding.ViewBinding
import com.cytario.tourmalet.R

/**
 * View binding of the player screen (layout player_base): the views the activity looks up, found
 * once by id.
 */
class BaseBinding private constructor(
    private val root: View,
    val toolbar: ComposeView,
    val landingError: ComposeView,
    val tooltipPip: ComposeView,
    val tooltipPipOverlay: View,
) : ViewBinding {

    override fun getRoot(): View = root

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): BaseBinding {
            val root = inflater.inflate(R.layout.player_base, parent, false)
            // The layout is inflated with attach false and added only when asked. If parent is
            // null, nothing is attached, even with attachToParent true.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * Each field is non-null, so the given root must contain all four ids.
         */
        fun bind(root: View): BaseBinding = BaseBinding(
            root,
            root.findViewById(R.id.toolbar),
            root.findViewById(R.id.landingError),
            root.findViewById(R.id.tooltipPip),
            root.findViewById(R.id.tooltipPipOverlay),
        )
    }
}
