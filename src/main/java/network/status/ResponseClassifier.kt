/*
 * Maps a status code to an outcome: 100–399 is success, 400–599 is failure, anything else is
 * error.
 */
package network.status

fun classify(requestInfo: CallTimings): ResponseOutcome {
    val statusCode = requestInfo.statusCode
    if (statusCode in 100..399)
        return ResponseOutcome.SUCCESS
    // The default statusCode 0 falls through to ERROR.
    return if (statusCode in 400..599) ResponseOutcome.FAILURE else ResponseOutcome.ERROR
}
