/*
 * Loads an editorial post as a StateFlow of ContentState: the post for blogPostId when one is
 * given, otherwise the default content. It also gathers reading analytics in a
 * ReadProgressTracker: post id, scroll percent, and time between onStart and onStop. On destroy it
 * sends the result to ReadTracker. Timing only works if this is registered as a lifecycle
 * observer.
 */
package com.cytario.tourmalet.watchfeature.viewmodel

import android.os.SystemClock
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.state5.ContentState
import article.ReadArticleParams
import article.ReadProgressTracker
import article.ReadTracker
import editorial.GetEditorialBlogPostUseCase
import editorial.GetEditorialContentUseCase
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import logging.Logger

class EditorialViewModel(
    private val blogPostId: String?,
    private val getEditorialBlogPostUseCase: GetEditorialBlogPostUseCase,
    private val getEditorialContentUseCase: GetEditorialContentUseCase,
    private val articleAnalytics: ReadTracker,
) : ViewModel(), DefaultLifecycleObserver {
    private val analyticsTracker = ReadProgressTracker()
    private var resumedAtMillis = 0L

    /**
     * WhileSubscribed cancels the upstream when the last subscriber leaves and reruns it on
     * resubscribe. Each rerun calls the use case and trackVisited again.
     */
    val editorialState = flow {
        val result = blogPostId?.let { id -> getEditorialBlogPostUseCase.execute(id) }
            ?: getEditorialContentUseCase.execute()

        // A failure is logged and emits Loading rather than Empty. A post without an _id still
        // emits Content but sets no tracking id.
        emit(
            result.onFailure { Logger.error(it) }
                .getOrNull()
                ?.let { post ->
                    post._id?.let { id ->
                        setCurrentPostId(id)
                        articleAnalytics.trackVisited(id)
                    }
                    ContentState.Content(post)
                }
                ?: ContentState.Loading,
        )
    }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(),
        ContentState.Empty,
    )

    val trackedArticle: ReadArticleParams? get() = analyticsTracker.buildParams()

    fun addElapsedTime(elapsedMillis: Long) {
        analyticsTracker.addElapsedMillis(elapsedMillis)
    }

    fun setCurrentPostId(id: String) {
        analyticsTracker.articleId = id
    }

    fun trackScrollPercent(percent: Int) {
        analyticsTracker.setReadPercent(percent)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // Uses elapsedRealtime so the interval is measured on a monotonic clock that keeps
        // counting during sleep.
        resumedAtMillis = SystemClock.elapsedRealtime()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        // Each start and stop pair adds its duration, so several visible periods add up.
        addElapsedTime(SystemClock.elapsedRealtime() - resumedAtMillis)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Sends the read params before super, and only when the tracker builds non-null params.
        trackedArticle?.let(articleAnalytics::trackRead)
        super.onDestroy(owner)
    }
}
