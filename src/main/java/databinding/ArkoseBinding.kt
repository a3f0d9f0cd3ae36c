package databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.viewbinding.ViewBinding
import com.cytario.tourmalet.R

/**
 * Binding of the Seltevia challenge screen (layout arkose): the web view that shows the challenge
 * and the loader over it.
 */
class ArkoseBinding private constructor(
    private val root: FrameLayout,
    val loadingView: ProgressBar,
    val webView: WebView,
) : ViewBinding {

    override fun getRoot(): FrameLayout = root

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ArkoseBinding {
            val root = inflater.inflate(R.layout.arkose, parent, false)
            if (attachToParent) parent?.addView(root)
            return ArkoseBinding(root as FrameLayout, root.findViewById(R.id.loadingView), root.findViewById(R.id.webView))
        }
    }
}
