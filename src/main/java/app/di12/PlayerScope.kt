package app.di12

import org.koin.core.qualifier.StringQualifier

/**
 * The player scope is declared with this qualifier; lookups must use it too.
 */
val playerScope: StringQualifier = StringQualifier("scope_player")

/**
 * The player session's scope qualifier, as the player classes look it up.
 */
object PlayerScope {
    val scope: StringQualifier
        get() = playerScope
}
