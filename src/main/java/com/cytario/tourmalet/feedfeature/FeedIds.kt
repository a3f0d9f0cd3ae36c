package com.cytario.tourmalet.feedfeature

import com.cytario.tourmalet.R

/**
 * Resource ids the callers of FeedIds read (constants, so they serve `when` branches and Java callers).
 */
object FeedIds {
    const val description = R.id.description
    const val fullSpecButton = R.id.fullSpecButton
    const val list = R.id.list
    const val subtitle = R.id.subtitle
    const val title = R.id.title
    const val optionsItemBlock = R.id.optionsItemBlock
    const val optionsItemHide = R.id.optionsItemHide
    const val optionsItemMoreInfo = R.id.optionsItemMoreInfo
    const val optionsItemReport = R.id.optionsItemReport
    const val LIVE_BUTTON = R.id.LIVE_BUTTON
    const val NAVIGATION_TARGET = R.id.NAVIGATION_TARGET
    const val SCREENSHOT = R.id.SCREENSHOT
    const val SEARCH = R.id.SEARCH
}
