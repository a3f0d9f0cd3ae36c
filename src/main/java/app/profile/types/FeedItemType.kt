/*
 * Kinds of items a profile feed can show: posts or suggested profiles.
 */
package app.profile.types

enum class FeedItemType {
    POST, SUGGESTED_PROFILES
}
