/*
 * Exception that carries an error result type for handlers to read. It sets no message.
 */
package entitlements.error

import app.searchresult.ErrorResult

class EntitlementsException(val errorType: ErrorResult) : Exception()
