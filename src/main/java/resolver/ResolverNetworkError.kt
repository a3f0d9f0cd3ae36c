package resolver

/**
 * The failure a content resolution reports when the content could not be reached over the
 * network; ErrorMappers maps it to OtherError90000.
 */
class ResolverNetworkError : Exception()
