/*
 * Contract for handling realm arguments from a coroutine.
 */
package app.presentation

import app.res.LunaSdk

interface SuspendRealmHandler {
    suspend fun handle(realm: LunaSdk.LunaArgs.RealmArgs)
}
