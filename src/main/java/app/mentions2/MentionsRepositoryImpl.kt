/*
 * Resolves usernames to mentions, checking MentionsCache before MentionsDataSource and caching
 * what it finds. loadUser caches every match for a query and registers its coroutine as the
 * priority task; loadUserProfile answers from cache or, for unseen names, waits on that task
 * before fetching itself.
 */
package app.mentions2

import app.auth.datasource.TokenStore
import app.mention.UsernameCacheState
import app.mentions3.Mention
import app.mentions3.MentionSuggestion as MentionSuggestionData
import app.suggestions.MentionState
import app.suggestions.SuggestionsState
import app.user2.UserService
import mention.mapping.MentionDataMapper
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import mentions.MentionsDataSource

class MentionsRepositoryImpl(
    private val mentionsCache: MentionsCache,
    private val mentionsDataSource: MentionsDataSource,
    private val usernameRequestsSynchronizer: UsernameRequestsSynchronizer,
    private val sonicTokenDataSource: TokenStore,
    private val mentionSuggestionMapper: MentionDataMapper,
) : UserService {
    /**
     * Waiting first lets a running suggestion load fill the cache, so the cache is checked again
     * after it; only an exact username match in the response yields UsernameExists.
     */
    private suspend fun queueAndRetryCheckUsernameExists(username: String) =
        coroutineScope {
            usernameRequestsSynchronizer.waitForPriorityTask()
            val cachedMention = mentionsCache.findMention(username)
            return@coroutineScope when (cachedMention) {
                is UsernameCacheState.Cached -> MentionState.UsernameExists(cachedMention.mention)

                else -> {
                    usernameRequestsSynchronizer.awaitPriorityIdle()
                    // A failed Result maps to Empty, but passing 10,000 ms throws
                    // TimeoutCancellationException instead of returning Empty.
                    withTimeout(TIMEOUT_MS) {
                        mentionsDataSource
                            .fetchMatchingUsernames(
                                token = sonicTokenDataSource.getToken().orEmpty(),
                                username = username,
                            ).takeIf { it.isSuccess }
                            ?.getOrThrow()
                            ?.let { response ->
                                response.results
                                    .find { it.username == username }
                                    ?.let {
                                        // The mention is cached before wrapping, so a later
                                        // loadUserProfile for this name returns Cached.
                                        Mention(it.userId, username).apply {
                                            mentionsCache.addMention(this)
                                        }.run(MentionState::UsernameExists)
                                    }
                                    ?: run {
                                        // No exact match: the name is marked pending without a
                                        // mention, so later lookups see Initial and return Empty
                                        // without refetching.
                                        mentionsCache.addPendingUsername(username)
                                        MentionState.Empty
                                    }
                            }
                            ?: MentionState.Empty
                    }
                }
            }
        }

    override suspend fun loadUser(username: String) =
        coroutineScope {
            withContext(coroutineContext) {
                // Records this coroutine's job so concurrent profile checks join it before
                // fetching.
                usernameRequestsSynchronizer.startPriorityTask()
                withTimeout(TIMEOUT_MS) {
                    // A failed fetch or empty result list gives SuggestionsState.Empty; otherwise
                    // every mapped suggestion is cached by user id and username.
                    mentionsDataSource
                        .fetchMatchingUsernames(
                            token = sonicTokenDataSource.getToken().orEmpty(),
                            username = username,
                        ).takeIf { it.isSuccess }
                        ?.getOrThrow()
                        ?.results
                        ?.map(mentionSuggestionMapper::mapToData)
                        ?.takeIf(List<MentionSuggestionData>::isNotEmpty)
                        ?.also { suggestions ->
                            suggestions.forEach {
                                mentionsCache.addMention(Mention(it.userId, it.username))
                            }
                        }?.run(SuggestionsState::ExistingSuggestions) ?: SuggestionsState.Empty
                }
            }
        }

    /**
     * Initial means an earlier lookup found no exact match, so Empty returns without a network
     * call; only Missing triggers the queued fetch.
     */
    override suspend fun loadUserProfile(username: String) =
        when (val cachedMentionState = mentionsCache.findMention(username)) {
            is UsernameCacheState.Cached -> MentionState.UsernameExists(cachedMentionState.mention)
            UsernameCacheState.Initial -> MentionState.Empty
            UsernameCacheState.Missing -> queueAndRetryCheckUsernameExists(username)
        }

    companion object {
        private const val TIMEOUT_MS: Long = 10_000L
    }
}
