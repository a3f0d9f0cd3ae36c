/*
 * Shows one blog post, chosen by the blogPostId navigation argument. onAttach injects the fragment
 * and builds an EditorialViewModel for that id, onCreateView inflates the binding, and
 * onViewCreated subscribes to the view model's editorialState flow. Each emitted ContentState goes
 * through renderState, which toggles the spinner and, for content, fills in the headline, lead,
 * body HTML, author details, date and avatar. The lateinit binding and viewModel are shared by
 * these steps, so injection must come before the view model is created, and the binding must exist
 * before any state is rendered. Scroll progress is reported to the view model, and tapping the
 * author section opens the author's profile through a deep link.
 */
package com.cytario.tourmalet.watchfeature.ui

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.blog.BlogPost
import com.cytario.teide.infrastructure.extensions.observeIn
import com.cytario.tourmalet.navigation.utils.defaultNavOptions
import com.cytario.tourmalet.watchfeature.viewmodel.EditorialViewModel
import databinding.EditorialContentBinding
import app.date.DateFormatter
import watch.feature.WatchFeatureProvider
import app.binding.image.attachToolbar
import com.cytario.tourmalet.baseui.extensions.navigateUp
import extensions.setOnClickAction
import image.loading.ImageGetterFactory
import image.loading.ImageLoaderFactory
import app.image4.ImageSource
import app.image4.ImageCallbacks
import app.image4.ImageTransform
import javax.inject.Inject
import kotlinx.coroutines.flow.onEach
import localization.locale
import app.watch3.EditorialContentFragmentArgs
import app.state5.ContentState
import app.viewmodel.factory.EditorialArticleViewModelFactory
import views.withHtml
import views.withVisible

class EditorialContentFragment : Fragment() {

    /**
     * Filled by the injection in onAttach, which must finish before viewModelFactory is used a few
     * lines later.
     */
    @Inject
    lateinit var viewModelFactory: EditorialArticleViewModelFactory.AssistedFactory

    /**
     * Created in onAttach for args.blogPostId, then also registered as a lifecycle observer in
     * onViewCreated.
     */
    lateinit var viewModel: EditorialViewModel

    private lateinit var binding: EditorialContentBinding

    private val args by navArgs<EditorialContentFragmentArgs>()

    /**
     * The spinner shows only while Loading. Empty returns early, Content is bound, and any other
     * state leaves the views as they are.
     */
    private fun renderState(state: ContentState) {
        binding.progressSpinner.withVisible(state is ContentState.Loading)
        if (state == ContentState.Empty) {
            return
        }

        when (state) {
            is ContentState.Content -> bindContent(state.data)
            else -> Unit
        }
    }

    private fun bindContent(blogPost: BlogPost) {
        val imageGetter = ImageGetterFactory.createImageGetter(binding.bodyText)
        // Missing article or author fields fall back to empty strings, so a null never reaches a
        // view.
        binding.bodyText.withHtml(blogPost.article?.body ?: "", imageGetter)
        binding.authorName.text = blogPost.author?.name ?: ""

        binding.authorTitle.text = blogPost.author?.title ?: ""

        // Formats the published value with the dd.MM.yy pattern, using the locale of the current
        // resources.
        binding.date.text = DateFormatter.format2(resources.locale, blogPost.published, "dd.MM.yy")

        binding.headline.text = blogPost.article?.headline ?: ""
        binding.leadText.withHtml(blogPost.article?.lead ?: "")

        binding.authorSectionLayout.setOnClickAction {
            // If the author has no linked user id, the tap does nothing. Otherwise the id is
            // placed in a profile deep link and navigated to with the default options.
            val firebaseId = blogPost.author?.user?.firebaseID ?: return@setOnClickAction
            val deeplinkUri = Uri.parse("https://content.example/profile/$firebaseId")
            findNavController()
                .navigate(deeplinkUri, defaultNavOptions())
        }

        val scrollView = binding.scrollView
        // Each scroll percentage the scroll view reports is forwarded to the view model for
        // tracking.
        scrollView.setOnPercentScrollReached { percent -> viewModel.trackScrollPercent(percent) }
        // Resets the scroll position once, right before the first draw
        scrollView.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            // Returning true lets the frame draw, and removing the listener keeps later draws from
            // undoing the user's scrolling.
            override fun onPreDraw(): Boolean {
                scrollView.resetScroll()
                scrollView.viewTreeObserver.removeOnPreDrawListener(this)
                return true
            }
        })

        // Loads the post's profile image URL into the avatar view, cropped to a circle.
        ImageLoaderFactory.create().load(
            binding.authorAvatarImage.context,
            ImageSource.UrlImage(blogPost.profileImageUrl),
            transformations = listOf(ImageTransform.CircleCrop),
            target = ImageCallbacks.ImageViewTarget(binding.authorAvatarImage)
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        WatchFeatureProvider
            .createFeature(
                requireActivity().application,
                fragmentManager = childFragmentManager,
                containerId = View.NO_ID
            )
            .inject(this)

        // ViewModelProvider returns an existing view model kept for this fragment, so the factory
        // and its blogPostId are used only when none exists yet.
        viewModel = ViewModelProvider(
            this,
            viewModelFactory.create(args.blogPostId)
        )
            .get(EditorialViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = EditorialContentBinding.inflate(inflater)
        .also {
            binding = it
        }
        .root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeEditorialContent()

        attachToolbar(binding.toolbar)

        binding.toolbar.setNavigationOnClickListener { navigateUp() }

        // The view model receives lifecycle events from this point on, after the state observation
        // is set up.
        lifecycle.addObserver(viewModel)
    }

    private fun observeEditorialContent() {
        // Collection is tied to viewLifecycleOwner, so it stops when the view is destroyed and is
        // set up again for each new view.
        viewModel.editorialState
            .onEach { renderState(it) }
            .observeIn(viewLifecycleOwner)
    }

}
