/*
 * Suspending contract for handing a realm's RealmArgs on for handling.
 */
package app.realm

import app.res.LunaSdk

interface RealmArgsLoader {
    suspend fun load(realm: LunaSdk.LunaArgs.RealmArgs)
}
