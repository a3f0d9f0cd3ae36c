package resourceids

import com.cytario.tourmalet.R

/**
 * Resource ids the callers of DrawableIds read (constants, so they serve `when` branches and Java callers).
 */
object DrawableIds {
    const val reactionLove = R.drawable.reaction_love
    const val reactionLike = R.drawable.reaction_like
    const val reactionLaugh = R.drawable.reaction_laugh
    const val reactionSad = R.drawable.reaction_sad
    const val reactionAngry = R.drawable.reaction_angry
    const val reactionWow = R.drawable.reaction_wow
}
