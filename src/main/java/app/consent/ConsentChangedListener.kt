/*
 * Callback pair for a consent broadcast: one method for the accept status and one for the reject
 * status.
 */
package app.consent

interface ConsentChangedListener {
    fun onAccepted()
    fun onRejected()
}
