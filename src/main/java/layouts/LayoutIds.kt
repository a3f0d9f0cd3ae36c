package layouts

import com.cytario.tourmalet.R

/**
 * Layouts the epoxy models inflate (constants, so Java callers read them as static fields).
 */
object LayoutIds {
    const val answerList = R.layout.answer_list
    const val bikeSpecItem = R.layout.bike_spec_item
    const val bikeSpecSectionTitle = R.layout.bike_spec_section_title
    const val daldeVo = R.layout.dalde_vo
    const val reactionBar = R.layout.reaction_bar
}
