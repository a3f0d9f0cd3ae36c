/*
 * Passes each RealmArgs straight to the SuspendRealmHandler's handle call and adds no logic of its
 * own.
 */
package app.realm

import app.presentation.SuspendRealmHandler
import app.res.LunaSdk

internal class RealmArgsLoaderImpl(
        private val argsRepository: SuspendRealmHandler
) : RealmArgsLoader {

    override suspend fun load(realm: LunaSdk.LunaArgs.RealmArgs) {
        argsRepository.handle(realm)
    }
}
