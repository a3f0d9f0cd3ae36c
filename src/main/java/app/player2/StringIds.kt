package app.player2

import com.cytario.tourmalet.R

/**
 * Resource ids the callers of StringIds read (constants, so they serve `when` branches and Java callers).
 */
object StringIds {
    const val number_of_viewers = R.string.number_of_viewers
    const val audio_lang_title = R.string.audio_lang_title
    const val caption_lang_title = R.string.caption_lang_title
    const val none_option = R.string.none_option
}
