/*
 * Combines the user's default audio language and the user's language list from the repository into
 * one normalized list. A failed request on either side falls back to an empty value instead of
 * failing the result.
 */
package app.language3

import app.clientconfig.SonicRepository
import app.device2.normalizeLanguages
import io.reactivex.Single
import io.reactivex.functions.BiFunction

class AudioLanguageProvider(private val sonicRepository: SonicRepository) {

    // to return normalized language list containing userDefaultAudioLanguage and all languages
    fun getAudioLanguages(): Single<List<String>> {
        // Both sources replace their errors with an empty string or an empty list, so zipWith does
        // not fail on a request error. The audio language goes first in the list before
        // normalizeLanguages runs.
        return sonicRepository.getUserAudioLanguage()
            .onErrorReturnItem("")
            .zipWith(
                sonicRepository.getUserLanguages().onErrorReturnItem(emptyList()),
                BiFunction<String, List<String>, List<String>> { userDefaultAudioLanguage, allUserLanguages ->
                    (listOf(userDefaultAudioLanguage) + allUserLanguages).normalizeLanguages()
                }
            )
    }
}
