/*
 * Who started a seek; SeekRequest carries it alongside the positions.
 */
package player.model

enum class SeekInitiator { PLAYER, PLUGIN, USER }
