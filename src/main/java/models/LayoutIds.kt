package models

import com.cytario.tourmalet.R

/**
 * Layouts the epoxy models and model groups inflate (constants, so Java callers read them as static fields).
 */
object LayoutIds {
    const val feedCardGroup = R.layout.feed_card_group
    const val quizGroup = R.layout.quiz_group
    const val pollGroup = R.layout.poll_group
}
