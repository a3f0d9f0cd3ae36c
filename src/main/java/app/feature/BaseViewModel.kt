/*
 * One-time setup for features: initialize logs the class name, stores the config and flips the
 * initialized flag.
 */
package app.feature

import logging.Logger

open class BaseViewModel<T : Any> {

    var initialized = false

    lateinit var config: T

    open fun initialize(config: T) {
        Logger.log("Luna Feature initialized ${this::class.java.canonicalName}")
        // The log line is written before this check, so a repeated call still logs, then throws
        // IllegalStateException and leaves the first config in place.
        if (initialized) {
            error("Feature already initialized")
        }
        this.config = config
        initialized = true
    }
}
