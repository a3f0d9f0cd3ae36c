package transform

/**
 * The document transformers the feed mappers look up, keyed by the transformer's qualified class
 * name.
 */
class TransformerLookup(private val registered: Map<String, Any>) {
    fun transformers(): Map<String, Any> = registered
}
