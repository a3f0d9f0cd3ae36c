/*
 * Plays a YouTube video inside a WebView. The video ID comes from the navigation arguments and is
 * placed in an iframe that points at the YouTube embed URL. The resulting HTML string is loaded
 * straight into the view as page data.
 */
package com.cytario.tourmalet.app.ui.youtube

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.navArgs
import app.databinding2.ActivityYoutubeBinding
import navargs.YoutubeActivityArgs

class YoutubeActivity : AppCompatActivity() {
    private val args by navArgs<YoutubeActivityArgs>()

    private lateinit var binding: ActivityYoutubeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityYoutubeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupWebView(binding.webView)
        binding.webView.loadData(buildEmbedHtml(), "text/html", "utf-8")
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView(webView: WebView) {
        // Set before loadData runs in onCreate, so the embedded player's scripts can execute.
        webView.settings.javaScriptEnabled = true
    }

    private fun buildEmbedHtml(): String =
        "<iframe width=\"100%\" height=\"100%\" src=\"https://www.youtube.com/embed/${args.youtubeId}\" />"
}
