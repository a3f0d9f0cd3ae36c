package app.util

/**
 * Runs [block] in place; the Firestore listeners of the comments data source run their bodies
 * through it (a `return@executeBlock` ends the body early).
 */
inline fun executeBlock(block: () -> Unit) {
    block()
}
