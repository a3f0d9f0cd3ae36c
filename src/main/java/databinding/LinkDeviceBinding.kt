package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import linkdevice.ui.LinkDeviceViewState
import linkdeviceresources.R

/**
 * Binding of the link-device screen (layout link_device): the code field is bound both ways to the
 * view state's code, the submit button sends it, and while a code is being sent the progress bar
 * shows and the button is disabled. The bindings are made once both the view state and the
 * lifecycle owner are set.
 */
class LinkDeviceBinding private constructor(
    private val root: LinearLayout,
    val toolbar: Toolbar,
    val codeInput: EditText,
    val submit: Button,
    val progress: ProgressBar,
) : ViewBinding {

    var viewModel: LinkDeviceViewState? = null
        set(value) {
            field = value
            bind()
        }

    var lifecycleOwner: LifecycleOwner? = null
        set(value) {
            field = value
            bind()
        }

    override fun getRoot(): LinearLayout = root

    private fun bind() {
        val state = viewModel ?: return
        val owner = lifecycleOwner ?: return
        state.code.observe(owner) { code -> if (codeInput.text.toString() != code) codeInput.setText(code) }
        codeInput.doAfterTextChanged { text -> if (state.code.value != text.toString()) state.code.value = text.toString() }
        submit.setOnClickListener { state.sendCode() }
        state.isLoading.observe(owner) { loading ->
            progress.visibility = if (loading == true) View.VISIBLE else View.GONE
            submit.isEnabled = loading != true
        }
    }

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): LinkDeviceBinding {
            val root = inflater.inflate(R.layout.link_device, parent, false)
            if (attachToParent) parent?.addView(root)
            return LinkDeviceBinding(
                root as LinearLayout,
                root.findViewById(R.id.toolbar),
                root.findViewById(R.id.codeInput),
                root.findViewById(R.id.submit),
                root.findViewById(R.id.progress),
            )
        }
    }
}
