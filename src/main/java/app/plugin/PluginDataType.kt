/*
 * Data categories a plugin can report through getStates.
 */
package app.plugin

enum class PluginDataType {
    PLAYER_STATE,
    VIDEO_METADATA,
    AD_STATE,
    LIFECYCLE,
    CAST_STATE
}
