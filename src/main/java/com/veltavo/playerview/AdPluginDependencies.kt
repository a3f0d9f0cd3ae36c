/*
 * Wraps the playback event sink, the client ad plugin view and the player activity holder as one
 * Plugin.PluginContext value.
 */
package com.veltavo.playerview

import app.ads.plugin.ClientAdPluginView
import app.player.dialog.PlayerActivityHolder
import app.plugin.Plugin
import playback.PlaybackEventSink

class AdPluginDependencies(
    private val adTechPluginContainer: PlaybackEventSink,
    private val clientAdPluginView: ClientAdPluginView,
    private val adClickPluginContext: PlayerActivityHolder
) : Plugin.PluginContext
