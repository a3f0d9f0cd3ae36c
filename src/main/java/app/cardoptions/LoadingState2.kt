/*
 * Four loading phases, from none through loading to success or failure.
 */
package app.cardoptions

enum class LoadingState2 {
    NONE, IS_LOADING, SUCCESS, FAILED
}
