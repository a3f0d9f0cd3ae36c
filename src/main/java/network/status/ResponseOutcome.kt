/*
 * The three classify results, each carrying a fixed description string.
 */
package network.status

enum class ResponseOutcome(val message : String) {
    SUCCESS("OkHttp call succeeded"),
    FAILURE("OkHttp call failed"),
    ERROR("OkHttp call error")
}
