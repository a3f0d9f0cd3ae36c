/*
 * Contract for observing the session token and logging out asynchronously.
 */
package app.presentation

import io.reactivex.Observable

interface SessionSource {
    fun observeToken(): Observable<String>
    fun logout(): io.reactivex.Completable
}
