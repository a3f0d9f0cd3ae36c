/*
 * Declares a session type that extends SessionBase without adding any members.
 */
package app.session5

interface UserSession : SessionBase
