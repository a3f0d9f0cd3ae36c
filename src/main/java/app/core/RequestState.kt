/*
 * Mutable result of a request, starting as SUCCESS with error code 0.
 */
package app.core

class RequestState {
    var status = RequestStatus.SUCCESS
    var errorCode = 0
}
