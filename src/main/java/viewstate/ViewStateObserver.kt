/*
 * Declares a contract to bind a LegalSection and to clear it.
 */
package viewstate

import app.legal2.LegalSection

interface ViewStateObserver {
    fun bind(section: LegalSection)

    fun clear()
}
