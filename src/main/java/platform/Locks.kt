package platform

/**
 * A fresh object to synchronize on.
 */
fun createLock(): Any = Any()
