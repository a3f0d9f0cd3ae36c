/*
 * Serves a user's language data on the injected dispatcher: content-language reads and writes go
 * to LanguagesDataSource, and profile language updates go to SonicDataSource. The full list of
 * language sections is built from the "languageOptions" remote config entry instead.
 */
package app.languages.repository

import app.languages.LanguagesDataSource
import com.cytario.tourmalet.base.data.model.SonicProfile
import config.remote.RemoteConfigParser
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import language.LanguageSectionMapper
import languagesection.LanguageSection
import settings.language.LanguageSectionDTO as LanguageSectionDto
import sonic.datasource.SonicDataSource
import user.language.UserLanguageRepository

class LanguagesRepositoryImpl(
    private val dataSource: LanguagesDataSource,
    private val remoteConfigMapper: RemoteConfigParser,
    private val dispatcher: CoroutineDispatcher,
    private val sonicDataSource: SonicDataSource
) : UserLanguageRepository {

    /**
     * Supplies Dispatchers.IO as the dispatcher, so callers only need to choose one through the
     * primary constructor.
     */
    constructor(
        dataSource: LanguagesDataSource,
        remoteConfigMapper: RemoteConfigParser,
        sonicDataSource: SonicDataSource
    ) : this(dataSource, remoteConfigMapper, Dispatchers.IO, sonicDataSource)

    override suspend fun fetchContentLanguages(language: String): Set<String> {
        return withContext(dispatcher) {
            return@withContext dataSource.fetchContentLanguages(language)
        }
    }

    override suspend fun saveProfile(profile: SonicProfile) : Result<Unit> {
        return withContext(dispatcher) {
            // Passes the data source's Result back unchanged, so any failure reaches the caller as
            // a value.
            return@withContext sonicDataSource.updateUserLanguage(profile)
        }
    }

    override suspend fun updateContentLanguages(language: String, languages: Set<String>) {
        withContext(dispatcher) {
            dataSource.saveContentLanguages(language, languages)
        }
    }

    /**
     * Unlike the other methods, this runs on the caller's thread and not on the dispatcher. Null
     * entries from the parsed list are dropped before mapping, so each returned section comes from
     * a non-null DTO.
     */
    override fun getAllLanguages(): List<LanguageSection> {
        return remoteConfigMapper.getList("languageOptions", LanguageSectionDto::class.java).filterNotNull().map { dto ->
            LanguageSectionMapper.map(dto)
        }
    }
}
