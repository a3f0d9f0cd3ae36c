/*
 * Playback state for one video, whose constructor defaults mean unviewed, not completed, position
 * zero, and no start time.
 */
package com.cytario.tourmalet.base.model

import androidx.annotation.Keep
import java.util.Date

@Keep
data class ViewingHistoryDTO(
    val isViewed: Boolean = false,
    val isCompleted: Boolean = false,
    val position: Int = 0,
    val lastStartedTimestamp: Date? = null
)
