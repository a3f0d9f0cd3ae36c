package app.analytics4

/**
 * Sends the event to the shared analytics logger.
 */
fun log(event: Event) = event.log()
