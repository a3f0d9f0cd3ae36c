/*
 * Contract for reading and saving a user's content languages and profile, plus listing the
 * available language sections.
 */
package user.language

import com.cytario.tourmalet.base.data.model.SonicProfile
import languagesection.LanguageSection

interface UserLanguageRepository {

    suspend fun fetchContentLanguages(userId: String): Set<String>

    suspend fun saveProfile(sonicProfile: SonicProfile): Result<Unit>

    suspend fun updateContentLanguages(userId: String, contentLanguages: Set<String>)

    fun getAllLanguages(): List<LanguageSection>

}
