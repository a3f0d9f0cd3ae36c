/*
 * A card view that takes its view model from a LiveViewModelHost and redraws for each state of the
 * view model's content flow, observed for the given lifecycle owner. Only a Content state shows
 * the card, filled from the blog post; every other state hides it. Taps on the card and on its
 * action button go to separate view model handlers, each given a callback that navigates through
 * the view model.
 */
package app.tiles

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import app.binding.ActionCardBinding
import app.blog.BlogPost
import app.date.DateFormatter
import app.playerviewmodel.EditorialLandingViewModel
import app.state5.ContentState
import app.ui2.getLocale
import app.viewmodel.host.LiveViewModelHost
import app.viewmodel.host.LiveViewModelHostImpl
import com.cytario.teide.infrastructure.extensions.ObserverImpl
import kotlinx.coroutines.flow.onEach

class EditorialContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    lifecycleOwner: LifecycleOwner,
    private val viewModelsProvider: LiveViewModelHost = LiveViewModelHostImpl(context as FragmentActivity),
) : FrameLayout(context, attrs, defStyleAttr), LiveViewModelHost by viewModelsProvider {

    override val viewModel: EditorialLandingViewModel = viewModelsProvider.viewModel

    private val binding: ActionCardBinding =
        ActionCardBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // The flow, with renderState attached through onEach, is handed to ObserverImpl together
        // with lifecycleOwner.
        ObserverImpl(lifecycleOwner, viewModel.content.onEach { renderState(it) }) {}
    }

    private fun renderState(contentState: ContentState) {
        when (contentState) {
            is ContentState.Content -> bindArticle(contentState.data)
            else -> binding.root.visibility = GONE
        }
    }

    private fun bindArticle(editorialLanding: BlogPost) {
        // A null article makes both the title and subtitle null, which a TextView shows as empty
        // text.
        binding.titleView.text = editorialLanding.article?.headline
        binding.subtitleView.text = editorialLanding.article?.lead
        binding.captionView.text = DateFormatter.format2(resources.getLocale(),
            editorialLanding.published,
            "dd.MM.yy")

        // Listeners are set again on every Content emission and replace the earlier ones.
        binding.root.setOnClickListener(::onFirstLinkClick)
        binding.actionButton.setOnClickListener(::onSecondLinkClick)
        binding.root.visibility = VISIBLE
    }

    private fun onFirstLinkClick(v: View) {
        viewModel.onCardTapped {
            openEditorialWebsite()
        }
    }

    private fun onSecondLinkClick(v: View) {
        viewModel.onReadMoreTapped {
            openEditorialWebsite()
        }
    }

    private fun openEditorialWebsite() {
        viewModel.navigateToPath("https://content.app.example/editorial")
    }
}
