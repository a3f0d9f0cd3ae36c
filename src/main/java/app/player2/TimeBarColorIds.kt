package app.player2

import com.cytario.tourmalet.R

/**
 * Resource ids the callers of TimeBarColorIds read (constants, so they serve `when` branches and Java callers).
 */
object TimeBarColorIds {
    const val ad_marker_color = R.color.ad_marker_color
    const val ad_time_bar_color_buffered = R.color.ad_time_bar_color_buffered
    const val ad_time_bar_color_played = R.color.ad_time_bar_color_played
    const val ad_time_bar_color_scrubber = R.color.ad_time_bar_color_scrubber
    const val ad_time_bar_color_unplayed = R.color.ad_time_bar_color_unplayed
    const val time_bar_color_buffered = R.color.time_bar_color_buffered
    const val time_bar_color_played = R.color.time_bar_color_played
    const val time_bar_color_scrubber = R.color.time_bar_color_scrubber
    const val time_bar_color_unplayed = R.color.time_bar_color_unplayed
}
