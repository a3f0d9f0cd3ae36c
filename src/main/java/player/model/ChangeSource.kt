/*
 * Tags what caused a change, as in playNext and SourceChanged.
 */
package player.model

enum class ChangeSource { USER, PLAYER, PLUGIN, SEEK }
