/*
 * Contract for a presenter that receives resume and pause callbacks.
 */
package app.cache.api

interface Presenter {
    fun onResume()

    fun onPause()
}
