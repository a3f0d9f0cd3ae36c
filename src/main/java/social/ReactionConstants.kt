package social

/**
 * The reactions a post can be given, in the order the reaction bar shows them (each has its icon in
 * app.binders.setReactionIcon).
 */
object ReactionConstants {
    val ALLOWED_REACTIONS = arrayOf("like", "love", "laugh", "wow", "sad", "angry")
}
