package resourceids

import com.cytario.tourmalet.R

/**
 * Resource ids the callers of StringIds read (constants, so they serve `when` branches and Java callers).
 */
object StringIds {
    const val reactionWow = R.string.reactionWow
    const val reactionLove = R.string.reactionLove
    const val reactionLike = R.string.reactionLike
    const val reactionLaugh = R.string.reactionLaugh
    const val reactionSad = R.string.reactionSad
    const val reactionAngry = R.string.reactionAngry
}
