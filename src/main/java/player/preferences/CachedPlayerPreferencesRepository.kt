/*
 * Serves player preferences per profile with a local cache in front of the network repository.
 * Reads go to the cache first and fall back to a network fetch; fetches and updates both write
 * their result back into the cache on success. Every network call is keyed by a namespace built
 * from the profile id. Cache writes happen inside the Rx chain, so they only run when the returned
 * stream is subscribed and succeeds.
 */
package player.preferences

import app.collection.PlayerUserAttributes
import app.collection.PlayerUserAttributesUpdate
import io.reactivex.Completable
import io.reactivex.Single
import timber.log.Timber

class CachedPlayerPreferencesRepository(
    private val persistentRepository: PlayerPreferencesCache,
    private val networkRepository: PlayerPreferencesNetworkRepository,
    private val namespaceMapper: PlayerNamespace
) : PlayerPreferencesRepository {

    /**
     * The namespace is built when this is called, but the network request and the cache write run
     * only on subscription.
     */
    private fun fetch(profileId: String): Single<PlayerUserAttributes> {
        val namespace = namespaceMapper.namespaceFor(profileId)

        return networkRepository.fetchPreferences(namespace)
            .doOnSuccess {
                storeFetched(
                    namespace = namespace,
                    profileId = profileId,
                    fetchedAttributes = it
                )
            }
    }

    private fun storeFetched(
        namespace: String,
        profileId: String,
        fetchedAttributes: PlayerUserAttributes
    ) {
        Timber.d("Fetched new player user preferences: $fetchedAttributes, namespace: $namespace")
        persistentRepository.savePreferences(fetchedAttributes, profileId)
        Timber.d("Stored player user preferences: $fetchedAttributes, namespace: $namespace")
    }

    private fun storeUpdated(
        namespace: String,
        profileId: String,
        updatedAttributes: PlayerUserAttributes
    ) {
        Timber.d("Updated player user preferences on backend: $updatedAttributes, namespace: $namespace")
        persistentRepository.savePreferences(updatedAttributes, profileId)
        Timber.d("Stored player user preferences in cache: $updatedAttributes, namespace: $namespace")
    }

    override fun refreshPreferences(profileId: String): Completable {
        // An empty profile id completes at once with no network call and no cache write.
        if (profileId.isEmpty()) {
            Timber.e("Cannot refresh user preferences when profile is not selected")
            return Completable.complete()
        }

        return fetch(profileId = profileId)
            .ignoreElement()
    }

    /**
     * A cache hit returns immediately; a miss performs a fetch, which also fills the cache so the
     * next call is served locally.
     */
    override fun getPreferences(profileId: String): Single<PlayerUserAttributes> {
        return persistentRepository.getPreferences(profileId)
            ?.also { Timber.d("Player user preferences loaded from cache: $it") }
            ?.let { Single.just(it) }
            ?: run { fetch(profileId = profileId) }
    }

    override fun updatePreferences(
        profileId: String,
        update: PlayerUserAttributesUpdate
    ): Completable {
        val namespace = namespaceMapper.namespaceFor(profileId = profileId)
        // Region languages come from the cached entry and are read now, not on subscription; with
        // no cached entry they are empty, so the stored result has no region languages.
        val regionLanguages: List<String> = persistentRepository.getPreferences(profileId)?.regionLanguages ?: emptyList()

        return networkRepository.updatePreferences(
            namespace = namespace,
            update = update,
            regionLanguages = regionLanguages
        )
            .doOnSuccess {
                storeUpdated(
                    namespace = namespace,
                    profileId = profileId,
                    updatedAttributes = it
                )
            }
            .ignoreElement()
    }
}
