/*
 * Implements SessionCore with an empty body, so it adds nothing of its own.
 */
package app.session5

class DefaultUserSession : SessionCore
