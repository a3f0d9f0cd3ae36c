/*
 * Marks a plugin context as a playback event sink and adds no members.
 */
package playback

import app.plugin.Plugin

interface PlaybackEventSink : Plugin.PluginContext
