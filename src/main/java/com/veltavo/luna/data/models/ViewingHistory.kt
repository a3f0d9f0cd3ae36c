/*
 * Holds a mutable, parcelable snapshot of playback progress; outside this module it can be made
 * only through the factory, which copies a client viewing history record.
 */
package com.veltavo.luna.data.models

import android.os.Parcelable
import com.veltavo.sonicclient.model.SViewingHistory as ViewingHistoryModel
import java.util.Date

@kotlinx.android.parcel.Parcelize
data class ViewingHistory internal constructor(
    var isViewed: Boolean,
    var isCompleted: Boolean,
    var position: Int,
    var lastStartedTimestamp: Date?
) : Parcelable {

    companion object ViewingHistoryFactory {
        /**
         * A null record gives null, not a default history; otherwise the four fields are copied as
         * they stand, with no checks on position or timestamp.
         */
        fun fromRecord(record: ViewingHistoryModel?): ViewingHistory? {
            return record?.let {
                ViewingHistory(
                    isViewed = it.isViewed,
                    isCompleted = it.isCompleted,
                    position = it.position,
                    lastStartedTimestamp = it.lastStartedTimestamp
                )

            }
        }
    }

}
