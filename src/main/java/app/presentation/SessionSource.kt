package app.presentation

import io.reactivex.Observable as s_2

/**
 * Exposes the session token stream and logout to session consumers.
 */
interface SessionSource {
    fun observeToken(): s_2<String>
    fun logout(): io.reactivex.Completable
}
