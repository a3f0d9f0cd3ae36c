/*
 * Binds the inflated fragment_languages layout to typed view fields. inflate inflates that layout
 * and hands its root to bind, which looks up the toolbar, loading view, content view and languages
 * container by id. The binding keeps the root it was given and returns it from getRoot.
 */
package languagesbinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import com.cytario.tourmalet.R

/**
 * View binding of fragment_languages: the toolbar, the loading view, and the content view that
 * holds the language sections' container.
 */
class FragmentLanguagesBinding private constructor(
    private val rootView: View,
    val toolbar: Toolbar,
    val loadingView: View,
    val contentView: View,
    val languagesLayout: LinearLayout
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        /**
         * With the default arguments the layout is inflated with no parent and is not attached, so
         * the caller must add the returned root to a hierarchy itself.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): FragmentLanguagesBinding =
            bind(inflater.inflate(R.layout.fragment_languages, parent, attachToParent))

        /**
         * The lookups search only the given view's tree, so bind also works on a view inflated
         * elsewhere, as long as it holds these four ids.
         */
        fun bind(view: View): FragmentLanguagesBinding = FragmentLanguagesBinding(
            view,
            view.findViewById(R.id.toolbar),
            view.findViewById(R.id.loading_view),
            view.findViewById(R.id.content_view),
            view.findViewById(R.id.languages_layout)
        )
    }
}
