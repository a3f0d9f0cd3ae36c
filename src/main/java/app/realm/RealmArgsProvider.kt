/*
 * Implements RealmArgsSource around a SuspendRealmHandler that is supplied at construction.
 */
package app.realm

import app.presentation.SuspendRealmHandler

class RealmArgsProvider(
        private val argsRepository: SuspendRealmHandler
) : RealmArgsSource
