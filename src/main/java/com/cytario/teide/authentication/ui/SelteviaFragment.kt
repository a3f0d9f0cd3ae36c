/*
 * Hosts a WebView flow driven by a view model built from the navigation arguments webviewPath and
 * token. When the view model emits a token result, the WebView is set up with JavaScript and a
 * bridge object and then loads the result's URL. Loading state shows or hides a loader overlay,
 * and any status emission pops this fragment off the back stack. Back presses are turned into a
 * failure report to the view model.
 */
package com.cytario.teide.authentication.ui

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.cytario.teide.authentication.ui.web.SelteviaBridge
import app.network.config.ComponentProvider
import databinding.ArkoseBinding
import app.auth.injection.SelteviaComponent
import app.auth.injection.SelteviaViewModelFactory
import javax.inject.Inject
import auth.viewmodel.SelteviaViewModel
import web.errors.WebErrorClient

class SelteviaFragment : Fragment() {

    @Inject lateinit var viewModelFactory: SelteviaViewModelFactory.SelteviaViewModelAssistedFactory
    @Inject lateinit var userAgent: String

    private lateinit var viewModel: SelteviaViewModel
    private var binding: ArkoseBinding? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs in onAttach so the factory and user agent are set before onCreateView
        // reads them.
        SelteviaComponent
            .builder()
            .dependencies(ComponentProvider.createComponent(requireActivity().application))
            .build()
            .inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ArkoseBinding.inflate(inflater, container, false)

        // Setup ViewModel.
        val webviewPath = arguments?.getString("webviewPath") ?: ""
        // Like webviewPath, a missing token falls back to an empty string instead of failing.
        val token = arguments?.getString("token") ?: ""
        val viewModelFactory = this.viewModelFactory.create(webviewPath, token)
        viewModel = ViewModelProvider(this, viewModelFactory)[SelteviaViewModel::class.java]

        viewModel.status.observe(viewLifecycleOwner) {
            findNavController().popBackStack()
        }

        viewModel.isLoading.observe(viewLifecycleOwner) { loaded ->
            val loaderView = binding?.loadingView
            // True hides the loader and false shows it.
            loaderView?.visibility = if (loaded) View.GONE else View.VISIBLE
        }

        // Setup WebView.
        viewModel.tokenResult.observe(viewLifecycleOwner) { config ->
            binding?.webView?.let {
                setupWebView(it, config.publicKey)
                it.loadUrl(config.urlToLoad)
            }
        }

        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                // The back press does not navigate directly; it reports a failure to the view
                // model instead.
                override fun handleOnBackPressed() {
                    viewModel.onFailure("User pressed back button")
                }
            }
        )

        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is released to stop it holding the
        // destroyed view.
        binding = null
    }

    @SuppressLint("SetJavaScriptEnabled", "AddJavascriptInterface")
    private fun setupWebView(view: WebView, publicKey: String) {

        view.webViewClient = WebErrorClient(viewModel)

        (view.settings).let {
            WebView.setWebContentsDebuggingEnabled(false)
            it.loadsImagesAutomatically = true
            it.javaScriptEnabled = true
            it.textZoom = 100
            view.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
            // Page scripts reach the bridge under the name android, and the bridge is built with
            // the public key, the user agent and the view model.
            view.addJavascriptInterface(SelteviaBridge(publicKey, userAgent, viewModel), "android")
        }
    }

    companion object SelteviaFragmentCompanion
}
