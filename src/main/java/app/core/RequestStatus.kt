/*
 * Outcome categories a request can end in, held by RequestState.status.
 */
package app.core

enum class RequestStatus {
    SUCCESS,
    SERVER_ERROR,
    NO_CONNECTIVITY,
    UNKNOWN_ERROR
}
