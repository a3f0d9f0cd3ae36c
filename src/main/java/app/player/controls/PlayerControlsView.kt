/*
 * A FrameLayout that inflates the player controls layout and wires its buttons to a
 * PlayerPresenter from the shared "playerSession" Koin scope. It also exposes its ad container to
 * the client ad plugin interfaces. The presenter is created lazily with this view as its
 * parameter, so it exists from the first click or attach call. attachClientAdPlugin must run
 * before the volume button is clicked, because the presenter answers that click from the plugin it
 * stored. Measuring is handed to an aspect-ratio measurer.
 */
package app.player.controls

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import ads.AdEvent
import app.ads.plugin.ClientAdPlugin
import app.ads.plugin.ClientAdPluginView
import app.ads.plugin.ClientAdPluginViewProvider
import app.di12.KoinHolder
import app.di12.PlayerScope
import app.player2.DrawableIds
import app.player2.EventSubject
import app.player2.Ids
import com.veltavo.playerview.AspectRatioMeasurer
import com.veltavo.playerview.MediaPlayerProvider
import com.veltavo.playerview.PlayerViewAttributes
import com.google.android.exoplayer2.ui.DefaultTimeBar

class PlayerControlsView(
    context: Context,
    private val attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    resolvedAttrs: PlayerViewAttributes = MediaPlayerProvider.getOrCreate(context, attrs),
    koinInstance: org.koin.core.Koin = KoinHolder.getOrInitKoin(context)
) : FrameLayout(context, attrs, defStyleAttr), ClientAdPluginView, ClientAdPluginViewProvider, AdViewClient {
    /**
     * getOrCreateScope returns the existing scope under this id if one is open, so views built
     * from the same Koin instance share one player session.
     */
    private val scope: org.koin.core.scope.Scope = koinInstance.getOrCreateScope("playerSession", PlayerScope.scope)

    // Resolved from the player session scope with this view as its parameter
    internal val presenter: PlayerPresenter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        scope.get<PlayerPresenter>(PlayerPresenter::class, null) { org.koin.core.parameter.parametersOf(this) }
    }

    /**
     * The AdEvent type qualifier picks this binding out from any other EventSubject in the scope.
     */
    private val adEventPublisher: EventSubject<AdEvent> by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        scope.get<EventSubject<AdEvent>>(EventSubject::class, org.koin.core.qualifier.TypeQualifier(AdEvent::class), null)
    }

    /**
     * Supplies the measured size used in onMeasure.
     */
    private val adViewHelper = AspectRatioMeasurer(this)
    private val adView by lazy { this.findViewById<FrameLayout>(Ids.adViewContainer) }
    private val scrubberTimeBar: DefaultTimeBar by lazy { findViewById(Ids.scrubberTimeBar) }
    private val duration: TextView? by lazy { findViewById(Ids.duration) }
    private val playPosition: TextView? by lazy { findViewById(Ids.playPosition) }
    private val adVolume: ImageButton? by lazy { findViewById(Ids.adVolume) }
    private val loadingView: ImageView? by lazy { findViewById(Ids.loadingView) }
    private val backButton: View? by lazy { findViewById(Ids.backButton) }
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    init {
        // With this view as the root, inflate attaches the layout and returns this FrameLayout, so
        // the id is set on the view itself. The lazy lookups below only resolve after this runs.
        val view = inflate(context, resolvedAttrs.controllerLayoutId, this)
        view.id = Ids.adControlsRoot
        setupControls()
    }

    private fun setupControls() {
        // The whole control view starts hidden, while the time labels are already made visible for
        // when it is shown.
        visibility = GONE
        duration?.visibility = VISIBLE
        playPosition?.visibility = VISIBLE

        adVolume?.run {
            setOnClickListener {
                // Clicking swaps the icon to the second drawable when the presenter returns true,
                // otherwise to the first.
                setImageResource(if (presenter.isClientAdActive()) DrawableIds.secondDrawable else DrawableIds.firstDrawable)
            }
        }
        // In PlayerPresenterImpl this sends the Previous action.
        backButton?.setOnClickListener { presenter.dispatchPlayerAction() }
    }

    /**
     * Stores the plugin that the volume click later queries.
     */
    fun attachClientAdPlugin(clientAdPlugin: ClientAdPlugin<*>) {
        presenter.attachAdPlugin(clientAdPlugin)
    }

    override fun getAdImpl(): PlayerControlsView = this

    override fun getAdViewLayout(): FrameLayout? = adView

    /**
     * The measurer's width and height are passed to super.onMeasure in place of the incoming
     * specs.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        adViewHelper.measure(widthMeasureSpec, heightMeasureSpec).let {
            super.onMeasure(it.measuredWidth, it.measuredHeight)
        }
    }

}
