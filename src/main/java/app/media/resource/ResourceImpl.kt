package app.media.resource

/**
 * Plain Resource; the constructor's resource string is what url returns.
 */
internal data class ResourceImpl(val resource: String, override val mimeType: String?) : Resource {
    // The stored resource string is what the interface exposes as the url.
    override val url: String
        get() = resource
}
