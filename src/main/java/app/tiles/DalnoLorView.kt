/*
 * A card view that inflates its layout into itself, gets its view model through a client component
 * built from the application's auth component, and wires three clickable parts to that view model.
 * Each click passes openDalnoLorWebsite to the view model as a callback, so the view model decides
 * whether the deep link is opened.
 */
package app.tiles

import android.app.Application
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.auth.injection.AuthComponentResolver
import app.binding.DalnoLorBinding
import app.deeplink.navigate as navigateDeepLink
import di.provider.DalnoLorCardViewModel
import di.session.ClientComponent
import ui.DrawableIds
import views.loadDrawableResource

class DalnoLorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attach set to true, so the layout becomes this FrameLayout's child; it is
     * initialised before the init block, which uses it.
     */
    val binding: DalnoLorBinding =
        DalnoLorBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Not assigned in this class; reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: DalnoLorCardViewModel

    init {
        // Injection runs before setupUi so the view model can be in place before any listener is
        // attached.
        injectDependencies()
        setupUi()
    }

    private fun setupUi() {
        binding.dalnoLorImage.loadDrawableResource(DrawableIds.race_directory_background, 16, 0)
        binding.dalnoLorImage.setOnClickListener(::onTopButtonClick)
        binding.more.setOnClickListener(::onMiddleButtonClick)
        binding.seeAll.setOnClickListener(::onBottomButtonClick)
    }

    private fun onTopButtonClick(v: View) {
        viewModel.onCardTapped(this::openDalnoLorWebsite)
    }

    private fun onMiddleButtonClick(v: View) {
        viewModel.onCardTapped(this::openDalnoLorWebsite)
    }

    private fun onBottomButtonClick(v: View) {
        viewModel.onSeeAllTapped(this::openDalnoLorWebsite)
    }

    private fun injectDependencies() {
        // The cast throws ClassCastException if applicationContext is not an Application.
        val networkModule = AuthComponentResolver.provideAuthComponent(context.applicationContext as Application)
        val clientComponent = ClientComponent.builder()
            .networkModule(networkModule)
            .build()
        clientComponent.handle(this)
    }

    private fun openDalnoLorWebsite() {
        navigateDeepLink(
            view = this,
            deepLink = "https://content.app.example/dalnoLor",
        )
    }
}
