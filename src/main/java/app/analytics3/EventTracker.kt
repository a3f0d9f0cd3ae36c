/*
 * Declares the profile tracking calls; only trackFollow accepts a null argument.
 */
package app.analytics3

interface EventTracker {
    fun trackSocialLink(userId: String, url: String)
    fun trackUserBio(userId: String, url: String)
    fun trackFollow(method: String, id: String, userIdBeingFollowed: String, source: String?)
}
