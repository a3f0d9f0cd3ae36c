package network

/**
 * The client the Luna SDK syncs during its init chain, after the user language is enforced and
 * before the features are marked initialized. No implementation is in the tree: Koin must be
 * given one before LunaSdk.init runs.
 */
interface HttpClient {
    fun sync()
}
