package com.veltavo.playerview

import clientads.ClientAdPluginView
import app.player.dialog.PlayerActivityHolder
import playback.PlaybackEventSink

/**
 * Groups the three ad-plugin collaborators behind one constructor.
 */
class AdPluginDependencies(
    private val adTechPluginContainer: PlaybackEventSink,
    private val clientAdPluginView: ClientAdPluginView,
    private val adClickPluginContext: PlayerActivityHolder
)
