/*
 * IOException that carries an HTTP status code; DrmLoadErrorPolicy treats codes 500 and above as
 * retryable.
 */
package app.media2

import java.io.IOException

class HttpStatusException(message: String?, val code: Int) : IOException(message)
