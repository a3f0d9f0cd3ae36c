/*
 * Builds track selection popups on demand from factories and buttons registered beforehand.
 * setViews stores the parent and up to four optional buttons, and the setters store the audio,
 * caption and combined factories. Each create method returns null when its button is absent;
 * otherwise it asks the matching factory for a view anchored to that button. Both setViews and the
 * matching factory setter must run before any create call whose button is present.
 */
package app.nortazo

import android.view.View
import android.view.ViewGroup
import app.player2.StringIds
import app.nortazo.TrackSelectionFactory.CombinedViewFactory
import app.nortazo.TrackSelectionFactory.TrackViewFactory

class TrackSelectionManager : TrackSelectionFactory {

    /**
     * Stays uninitialized until its setter runs; reading it earlier throws
     * UninitializedPropertyAccessException, as do the other lateinit fields here.
     */
    private lateinit var combinedTrackSelectionViewFactory: CombinedViewFactory

    private lateinit var parent: ViewGroup

    private var audioButton: View? = null
    private var subtitleButton: View? = null
    private var combinedButton: View? = null

    private var captionButton: View? = null

    private lateinit var audioTrackSelectionViewFactory: TrackViewFactory
    private lateinit var captionTrackSelectionViewFactory: TrackViewFactory

    override fun createCombinedView(): TrackSelectionView? {
        return combinedButton
                ?.let {
                    getCombinedViewFactory().create(parent, it)
                }
    }

    override fun createAudioView(): TrackSelectionView2? {
        return audioButton
                ?.let {
                    // The title string is resolved through the button's own context.
                    getAudioViewFactory().create(it.context.getString(StringIds.audio_lang_title), parent, it)
                }
    }

    override fun createCaptionView(): TrackSelectionView2? {
        return captionButton
                ?.let {
                    getCaptionViewFactory().create(it.context.getString(StringIds.caption_lang_title), parent, it)
                }
    }

    /**
     * Overwrites every button, so a button passed as null here makes its create method return null
     * afterwards.
     */
    override fun setViews(parent: ViewGroup, audioButton: View?, subtitleButton: View?, combinedButton: View?, captionButton: View?) {
        this.parent = parent
        this.audioButton = audioButton
        this.subtitleButton = subtitleButton
        this.combinedButton = combinedButton
        this.captionButton = captionButton
    }

    /**
     * Subtitle popups reuse the caption factory and the caption title; only the anchor button
     * differs.
     */
    override fun createSubtitleView(): TrackSelectionView2? {
        return subtitleButton
                ?.let {
                    getCaptionViewFactory().create(it.context.getString(StringIds.caption_lang_title), parent, it)
                }
    }

    fun getAudioViewFactory(): TrackViewFactory {
        return audioTrackSelectionViewFactory
    }

    fun getCaptionViewFactory(): TrackViewFactory {
        return captionTrackSelectionViewFactory
    }

    fun getCombinedViewFactory(): CombinedViewFactory {
        return combinedTrackSelectionViewFactory
    }

    fun setAudioViewFactory(factory: TrackViewFactory) {
        this.audioTrackSelectionViewFactory = factory
    }

    fun setCaptionViewFactory(factory: TrackViewFactory) {
        this.captionTrackSelectionViewFactory = factory
    }

    fun setCombinedViewFactory(factory: CombinedViewFactory) {
        this.combinedTrackSelectionViewFactory = factory
    }
}
