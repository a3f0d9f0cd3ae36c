/*
 * Holds a nullable picture URL that defaults to an empty string, and withUrl builds a new
 * instance.
 */
package accountfeature.viewstate

data class ProfilePictureViewState(val url: String? = "") {
  fun withUrl(url: String?) = ProfilePictureViewState(url)
}
