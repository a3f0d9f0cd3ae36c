/*
 * Provides a player layout that inflates a stub holding the player view; the stub's inflate
 * listener injects the view model and reads a styled attribute, all inside the constructor.
 * bindPlayerFragment then routes the view model's playback commands to onPlaybackCommand, which
 * shows the player or an error and publishes a PlaybackState through playerPlayState. playCommand
 * either fully sets up the player or only hands it new media, and passes this view to the config's
 * lifecycle for the ON_DESTROY cleanup. subscribeToPlayerEvents handles fullscreen clicks and
 * collects its subscription for that cleanup.
 */
package com.cytario.tourmalet.watchfeature.ui.player

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.ActivityInfo
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.h0
import com.veltavo.playerview.DiscoveryPlayerView
import com.veltavo.playerview.w
import com.veltavo.videoplayer.common.core.FullscreenMode
import app.auth.injection.AuthComponentResolver as AuthenticationModule
import app.config2.ConfigurationHolder as ConfigurationsModule
import com.cytario.teide.luna.di.creator.LunaModule
import app.consent.di.ConsentComponentFactory as PrivacyModule
import com.cytario.tourmalet.base.errorcodes.ErrorCodes.ErrorCode
import com.cytario.tourmalet.coreapp.di.CoreAppModule
import com.cytario.tourmalet.watchfeature.ResourceIds
import com.cytario.tourmalet.watchfeature.ViewIds
import com.cytario.tourmalet.watchfeature.WatchFeatureStrings
import com.cytario.tourmalet.watchfeature.databinding.ViewGcnPlayerBinding
import com.cytario.tourmalet.watchfeature.di.WatchFeatureComponent
import com.cytario.tourmalet.watchfeature.di.modules.PlayerStateModule
import com.cytario.tourmalet.watchfeature.ui.player.state.PlaybackState
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import timber.log.Timber

class GCNPlayerView @JvmOverloads constructor(
  context: Context,
  attributeSet: AttributeSet,
  defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr),
  LifecycleObserver {

  /**
   * Set by inject(this) while the stub inflates; reading it before that throws.
   */
  @Inject
  lateinit var playerViewModel: PlayerViewModel

  private var discoveryPlayerView: DiscoveryPlayerView? = null
  /**
   * Declared above the init block, so the value setUpPlayer writes during inflation is not reset
   * by this initializer.
   */
  private var hideOverlayOnStart: Boolean = false
  private val disposables = CompositeDisposable()

  private val binding: ViewGcnPlayerBinding

  init {
    val inflater = LayoutInflater.from(context)
    binding = ViewGcnPlayerBinding.inflate(inflater, this, true)
    binding.playerStub.setOnInflateListener { _, inflatedView ->
      setUpPlayer(
        attributeSet,
        defStyleAttr,
        inflatedView as DiscoveryPlayerView
      )
    }
    // The inflate listener is set first, so setUpPlayer runs within this call; no inflation
    // happens if viewStub is null.
    binding.playerStub.viewStub?.inflate()
  }

  /**
   * Initialized after the init block; nothing that runs during inflation reads it.
   */
  private val playState = h0<PlaybackState>()

  val playerPlayState: LiveData<PlaybackState>
    get() = playState

  private fun fullScreenToggled(fullscreenType: FullscreenMode) {
    // Orientation can only be changed through an Activity; any other context ends the method
    // silently.
    val hostingActivity = this.context as? Activity ?: return

    // Only this mode resets the orientation; any other mode leaves it unchanged.
    if (fullscreenType == FullscreenMode.a_2) {
      hostingActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }
  }

  private fun showPlayerView() {
    binding.errorView.visibility = View.GONE
    discoveryPlayerView?.visibility = View.VISIBLE
  }

  private fun showErrorMessage() {
    binding.errorView.visibility = View.VISIBLE
    binding.errorView.text = resources.getString(
        WatchFeatureStrings.playerErrorMessage, ErrorCode())
    /**
     * hide discoveryPlayerView so that the error message shows up
     */
    discoveryPlayerView?.visibility = View.GONE
  }

  private fun observableError(e: Throwable) {
    // In RxJava an error ends the subscription, so fullscreen clicks stop being handled after
    // this.
    Timber.e(Exception(e))
  }

  private fun setUpPlayer(attributeSet: AttributeSet, defStyleAttr: Int, playerView: DiscoveryPlayerView) {
    discoveryPlayerView = playerView

    // Each view builds its own component, and PlayerStateModule gets this player's state and
    // analytics observables.
    WatchFeatureComponent.factory()
      .coreAppModule(CoreAppModule.provide(context.applicationContext))
      .authenticationModule(AuthenticationModule.provideAuthComponent(context.applicationContext as Application))
      .configurationsModule(ConfigurationsModule.getConfigurationComponent(context.applicationContext))
      .privacyModule(PrivacyModule.createComponent(context.applicationContext as Application))
      .lunaModule(LunaModule.provide(context.applicationContext as Application))
      .playerStateModule(
        PlayerStateModule(
          playerView.playerStateObservable,
          playerView.analyticsMetaDataObservable
        )
      )
      .build()
      .inject(this)

    val attr = context.obtainStyledAttributes(attributeSet, ResourceIds.playerViewAttrs, defStyleAttr, 0)
    hideOverlayOnStart = attr.getBoolean(ResourceIds.playerViewHideOverlayAttr, false)
    // Recycled at once; the typed array must not be read afterwards.
    attr.recycle()
  }

  private fun onPlaybackCommand(playbackCommand: Result<PlaybackCommand>) {
    showPlayerView()
    if (playbackCommand.isSuccess) {
      playCommand(playbackCommand.getOrThrow())
      // playCommand can show the error view again from its catch block, so visibility decides the
      // state: if d1 throws, the state becomes Error instead of Playing.
      if (binding.errorView.visibility == View.VISIBLE) {
        playState.m(PlaybackState.Error(ErrorCode().code))
      } else {
        playState.m(PlaybackState.Playing)
      }
    } else {
      // A failed result never reaches the player; only the error view and Error state are set.
      showErrorMessage()
      playState.m(PlaybackState.Error(ErrorCode().code))
    }
  }

  private fun playCommand(playbackCommand: PlaybackCommand) {
    discoveryPlayerView?.apply {
      // When f1() returns false, the player is set up from the command's config; otherwise only
      // the media is passed to b and c.
      if (!f1()) {
        try {
          with(playbackCommand.config) {
            d1(
              listOf(playbackCommand.media),
              lifecycleOwner,
              sonicDomain,
              plugin,
              w(castData, tags)
            )
            // Inside apply, this is the state observable, which the view model binds to.
            discoveryPlayerView?.playerStateObservable
              ?.apply { playerViewModel.bindPlayerState(this) }

            // The label is needed because a plain this would refer to the config here.
            lifecycleOwner.lifecycle.a(this@GCNPlayerView)

            if (hideOverlayOnStart) {
              discoveryPlayerView?.findViewById<View>(ViewIds.overlay)?.visibility =
                View.GONE
            }
          }
        } catch (exception: Exception) {
          // Any setup failure is logged and shown as an error, and onPlaybackCommand then reports
          // Error.
          Timber.e(exception)
          showErrorMessage()
        }
      } else {
        discoveryPlayerView?.let { it.b(playbackCommand.media) }
        discoveryPlayerView?.let { it.c(playbackCommand.media) }
      }
    }
  }

  /**
   * LiveData delivers commands only while the fragment is started, and drops this observer when
   * the fragment is destroyed.
   */
  fun bindPlayerFragment(playerFragment: PlayerFragment) {
    with(playerViewModel) {
      bindFragment(playerFragment)
      playbackCommands()
        .observe(
            playerFragment,
            this@GCNPlayerView::onPlaybackCommand
        )
    }
  }

  /**
   * Does nothing before the player exists; every call adds another subscription.
   */
  fun subscribeToPlayerEvents() {
    // Observe fullscreen button clicks and configure the player view/activity's fullscreen mode
    discoveryPlayerView?.fullscreenButtonClickObservable
      ?.c0(Schedulers.a())
      ?.O(AndroidSchedulers.mainThread())
      ?.subscribe(::fullScreenToggled, ::observableError)
      ?.apply { disposables.b(this) }
  }

  fun releasePlayer() {
    try {
      // Failures are logged so that removeAllViews still runs.
      discoveryPlayerView?.i1()
    } catch (e: Exception) {
      Timber.e(e)
    }
    removeAllViews()
  }

  @Suppress("unused")
  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  fun onDestroyed() {
    releasePlayer()
    disposables.e()
  }
}
