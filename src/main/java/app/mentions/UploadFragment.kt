package app.mentions

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import app.binding.image.hideKeyboardFromFragment as hideKeyboard
import app.binding.image.showSnackbar
import app.browser.ActivityWebLauncher
import app.description.DescriptionMentionsDisplayer
import app.analytics4.log
import app.analytics4.JourneyResult
import app.analytics4.UserJourneyEvent
import app.epoxy2.R
import app.navargs.ActionOpenPickerDirections
import app.navargs.ActionPickImageDirections
import app.navargs.PostActionDirections
import app.post.action.PostActionDescriptions
import app.post.state.PostState
import app.ui.navigation.NavigationFactory
import app.uploader.UploaderScreenNames
import app.uploader.di.UploaderViewModelFactory
import daldevo.args.NavDirectionsMain as DaldeVoDirections
import daldevo.args.NavDirectionsAlt
import app.suggestions.SuggestionsInRegionState as MentionSuggestionsInRegion
import com.cytario.tourmalet.socialfeature.ui.view.SocialActions
import app.journey.JourneyEvent as UploadNavigation
import injection.Injector
import javax.inject.Inject
import mention.LookupMentionsInTextParams
import mention.MentionSuggestionUI
import text.TextRegion
import photo.ErrorDialogFragment
import uploader.viewmodels.UploaderViewModel

/**
 * Abstract base for the upload screens. Subclasses pass post states to handleEnqueueUpload and
 * attach the lambda from createDescriptionHandler to a description field. All of them share one
 * view model, which also emits the navigation events handled here.
 */
abstract class UploadFragment @JvmOverloads constructor(contentLayoutId: Int = 0) : Fragment(contentLayoutId) {

    /**
     * Set by Injector in onCreate. It must be set before viewModel is first read, because the view
     * model's factory lambda calls it.
     */
    @Inject lateinit var viewModelFactory: UploaderViewModelFactory.UploaderViewModelAssistedFactory

    /**
     * Created lazily on the first description change and bound to that first EditText. Later calls
     * reuse it even if they pass a different EditText.
     */
    private lateinit var descriptionMentionsDisplayer: DescriptionMentionsDisplayer

    /**
     * Passed into every mention lookup. The suggestion callback sets it to true, and it is reset
     * to false after each lookup request and whenever createDescriptionHandler is called.
     */
    var busy = false

    /**
     * Scoped to upload_nav_graph, so every fragment in that graph gets the same instance. The
     * lambda runs only on first access and needs an attached activity, a context and a
     * NavController.
     */
    val viewModel: UploaderViewModel by navGraphViewModels(R.id.upload_nav_graph) {
        val useBigJan = resources.getInteger(app.epoxy2.R.integer.use_big_jan)
        viewModelFactory.create(useBigJan, NavigationFactory.create(findNavController(), ActivityWebLauncher(requireActivity())).navigator, requireContext())
    }

    private fun navigateToSocialFeature() {
        hideKeyboard()
        // Builds the profile follow action for the current user's id, with the first argument set
        // to true.
        val profileAction = SocialActions.createProfileFollowAction(true, deepLinkUserId = viewModel.firebaseId.id)
        findNavController().navigate(profileAction)
    }

    /**
     * Only ExistingSuggestionsInRegion shows anything; every other state is ignored.
     */
    private fun onMentionSuggestionsInRegion(suggestionState: MentionSuggestionsInRegion) {
        when (suggestionState) {
            is MentionSuggestionsInRegion.ExistingSuggestionsInRegion -> {
                // Copies the match bounds into a TextRegion for the displayer.
                val region = TextRegion(suggestionState.matchRegion.startPosition, suggestionState.matchRegion.endPosition)
                val suggestions = suggestionState.suggestions
                    .map { MentionSuggestionUI(it.userId, it.username, it.avatar, it.isVerified) }
                // Selecting a suggestion sets busy, so the next LookupMentionsInTextParams carries
                // true.
                descriptionMentionsDisplayer.showMentionSuggestions(suggestions, region) { busy = true }
            }
            else -> {

            }
        }
    }

    /**
     * Maps each journey event to exactly one navigation direction. Because the when is used as a
     * value, it must cover every case, so a new event type needs its own branch here.
     */
    private fun onNavigate(navigation: UploadNavigation) {
        hideKeyboard()
        val action = when (navigation) {
            is UploadNavigation.PageSelected -> ActionPickImageDirections.actionPickImage(navigation.position)
            is UploadNavigation.ImageLoad -> PostActionDirections.actionShowCropperImage(navigation.url, navigation.imageName)
            is UploadNavigation.JourneyStarted -> PostActionDirections.actionPickCategory(navigation.isDefaultJourney)
            is UploadNavigation.Cancelled -> PostActionDirections.actionDaldevoFields()
            is UploadNavigation.Skipped -> PostActionDescriptions.createDescription()
            is UploadNavigation.Completed -> DaldeVoDirections.action()
            is UploadNavigation.Start -> NavDirectionsAlt.action()
            is UploadNavigation.Finished -> ActionOpenPickerDirections.actionOpenPicker()
        }
        findNavController().navigate(action)
    }

    /**
     * Hides the keyboard and reacts to the state. showUploadLoading runs afterwards whatever the
     * state was.
     */
    protected fun handleEnqueueUpload(enqueueUpload: PostState) {
        hideKeyboard()
        when (enqueueUpload) {
            is PostState.SuccessState -> {

            }

            PostState.IdleState -> {
                navigateToSocialFeature()
            }
            is PostState.ErrorState -> {
                // The tag identifies the error dialog within childFragmentManager.
                ErrorDialogFragment.newInstance(enqueueUpload.msgError).show(
                    childFragmentManager, "UploadErrorDialogTag"
                )
            }
            is PostState.LoadingState2 -> {
                showSnackbar(getString(R.string.alertMessageSomethingWentWrong))
            }
            is PostState.EmptyState -> {
                showSnackbar(getString(R.string.messageNoInternetConnection))
            }
        }
        viewModel.showUploadLoading()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate and before any view-model access, so viewModelFactory is ready
        // when the lazy delegate first needs it.
        Injector.create(requireActivity().application).inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Logs the journey event with a Skipped result each time a view is created, naming the
        // screen through UploaderScreenNames.
        log(UserJourneyEvent("uploader", UploaderScreenNames.instance.screenName(this), JourneyResult.Skipped))
        // The observer is tied to the view lifecycle, so it stops receiving events once the view
        // is destroyed.
        viewModel.getViewEvents().observe(viewLifecycleOwner, ::onNavigate)
    }

    /**
     * Resets busy and returns the callback the subclass invokes with the current description text
     * and its EditText.
     */
    protected fun createDescriptionHandler(): (String, EditText) -> Unit {
        busy = false
        return { description, editText ->
            if (!::descriptionMentionsDisplayer.isInitialized) {
                descriptionMentionsDisplayer = DescriptionMentionsDisplayer(this, editText)
            }
            // The callback writes the chosen match into the given region of the description.
            val params = LookupMentionsInTextParams(description, busy) {
                    selected,
                    region,
                    ->
                descriptionMentionsDisplayer.displayMentionMatch(selected, region)
            }
            viewModel.searchMentions(params, ::onMentionSuggestionsInRegion)
            // Reset right after the request, so a true value applies to one lookup only.
            busy = false
        }
    }
}
