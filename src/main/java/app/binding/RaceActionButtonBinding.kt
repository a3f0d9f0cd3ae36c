package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.cytario.tourmalet.R

/**
 * Binding for the race action button layout, merged into its parent (RaceActionButtonView): the
 * container, the action text and the remaining-time label.
 */
class RaceActionButtonBinding private constructor(
    private val rootView: ViewGroup,
    val actionContainer: LinearLayout,
    val actionButton: TextView,
    val actionRemainingTime: TextView,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): RaceActionButtonBinding {
            inflater.inflate(R.layout.race_action_button, parent)
            return RaceActionButtonBinding(
                parent,
                parent.findViewById(R.id.actionContainer),
                parent.findViewById(R.id.actionButton),
                parent.findViewById(R.id.actionRemainingTime),
            )
        }
    }
}
