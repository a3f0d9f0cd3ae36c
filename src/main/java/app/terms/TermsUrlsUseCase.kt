/*
 * Contract for a suspending call that produces a Session for its callers.
 */
package app.terms

import profile.model.Session

interface TermsUrlsUseCase {
    suspend fun execute(): Session
}
