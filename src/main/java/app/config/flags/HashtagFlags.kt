package app.config.flags

/**
 * Exposes one boolean switch for whether hashtags can be followed.
 */
interface HashtagFlags {
    fun isHashtagFollowable(): Boolean
}
