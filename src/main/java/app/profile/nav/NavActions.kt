package app.profile.nav

import androidx.navigation.NavDirections

import app.action.Actions

class NavActions {

    /**
     * Creates proxies for each destination
     */
    companion object SourceActionFactory {

        /**
         * A null source is passed through unchanged to Actions.Factory.
         */
        fun fromSource(
            source: String? = null
        ): NavDirections {
            return Actions.Factory.createSearch(source)
        }
    }
}
