/*
 * Holds the step model for the uploader header: each page maps to the bubble index it highlights,
 * and getSteps picks six bubbles for a DaldeVo upload or four otherwise.
 */
package com.cytario.tourmalet.uploader.ui.widget.header

object HeaderSteps {
    enum class PageState(
        val position: Int,
    ) {
        /**
         * Position -1 matches no bubble index, so no bubble is highlighted.
         */
        NONE(-1),
        SELECT_MEDIA(0),
        EDIT_MEDIA(1),
        CATEGORIES(2),
        DALDEVO_MANDATORY(3),
        DALDEVO_OPTIONAL(4),
        DALDEVO_DESCRIPTION(5),
        /**
         * DESCRIPTION shares position 3 with DALDEVO_MANDATORY, the last bubble of the four-step
         * header.
         */
        DESCRIPTION(3),
    }

    enum class StepCount(
        val num: Int,
    ) {
        DEFAULT_NUM_PAGES(4),
        EXTENDED_NUM_PAGES(6),
    }

    fun getSteps(isDaldeVoUpload: Boolean): StepCount {
        return when {
            isDaldeVoUpload -> StepCount.EXTENDED_NUM_PAGES
            else -> StepCount.DEFAULT_NUM_PAGES
        }
    }
}
