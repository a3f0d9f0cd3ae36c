package layouts

import com.cytario.tourmalet.R

/**
 * Layouts the epoxy models inflate (constants, so Java callers read them as static fields).
 */
object LayoutIds {
    const val answerList = R.layout.answer_list
}
