package app.cast3

import logging.Logger

/**
 * Runs a block and reports any exception it throws,
 * wrapped by the given factory, instead of rethrowing it
 */
class CastContextHolder {

    companion object SafeCastRunner {

        /**
         * Only Exception is caught, so Errors still propagate. The factory runs only on failure,
         * and the caller gets no signal that the block failed.
         */
        fun runOrReport(
            exceptionFactory: (Exception) -> Exception,
            block: () -> Unit
        ) {
            try {
                block()
            } catch (e: Exception) {
                Logger.instance.error(exceptionFactory(e))
            }
        }
    }
}
