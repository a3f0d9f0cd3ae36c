/*
 * Initialises the Sonic client from SDK arguments, choosing setup either by brand or by URL and
 * realm.
 */
package app.usecase2

import app.clientconfig.SonicRepository
import app.luna.mapper.LunaArgsMapper
import app.res.LunaSdk
import io.reactivex.Completable

class PlaybackRequestUseCase(private val lunaArgsToParamsMapper: LunaArgsMapper,
                             private val sonicRepository: SonicRepository) {

    fun play(args: LunaSdk.LunaArgs): Completable {
        val params = lunaArgsToParamsMapper.toAdRequestParams(args)
        // The ad request params are mapped before branching and passed to whichever branch runs;
        // as an expression, the when must cover both argument types.
        return when (args) {
            is LunaSdk.LunaArgs.BrandArgs -> sonicRepository.initialiseRealm(args.brand, params)
            is LunaSdk.LunaArgs.RealmArgs -> sonicRepository.initialiseSonicClient(args.url, args.realm, params)
        }
    }
}
