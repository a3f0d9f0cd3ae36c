package app.playback

/**
 * Returns a list of objects if all are non-null. Returns null if any object is null.
 */
@Suppress("UNCHECKED_CAST")
fun <T> toListOrNull(vararg variables: T?): List<T>? {
    // No arguments gives an empty list, not null.
    for (i in variables) {
        if (i == null) {
            return null
        }
    }
    //These are all non-null now.
    return variables.asList() as List<T>
}
