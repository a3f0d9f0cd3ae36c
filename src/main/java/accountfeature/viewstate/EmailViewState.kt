/*
 * Holds the displayed email address, which defaults to an empty string.
 */
package accountfeature.viewstate

data class EmailViewState(val email: String = "")
