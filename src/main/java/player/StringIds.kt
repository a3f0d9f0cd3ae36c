package player

import com.cytario.tourmalet.R

/**
 * Resource ids the callers of StringIds read (constants, so they serve `when` branches and Java callers).
 */
object StringIds {
    const val AUDIO_ACCESSIBILITY = R.string.AUDIO_ACCESSIBILITY
    const val CAPTION_ACCESSIBILITY = R.string.CAPTION_ACCESSIBILITY
}
