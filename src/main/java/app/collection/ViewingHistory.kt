/*
 * Holds viewing progress converted from SViewingHistory and carries it through Android parcels.
 * writeToParcel and ViewingHistoryCreator must use the same order: viewed flag, completed flag,
 * position, then timestamp.
 */
package app.collection

import android.os.Parcel
import android.os.Parcelable
import com.veltavo.sonicclient.model.SViewingHistory
import java.io.Serializable
import java.util.Date

data class ViewingHistory(var isViewed: Boolean,
                          var isCompleted: Boolean,
                          var position: Int,
                          var lastStartedTimestamp: Date?) : Parcelable, Serializable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ViewingHistory> = ViewingHistoryCreator()

        @JvmStatic
        fun fromSonic(viewingHistory: SViewingHistory?) = viewingHistory?.run {
            ViewingHistory(
                    this.isViewed,
                    this.isCompleted,
                    this.position,
                    this.lastStartedTimestamp
            )
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Booleans are written as ints, with true as 1 and false as 0; on reading, any non-zero
        // value counts as true.
        dest.writeInt(if (isViewed) 1 else 0)
        dest.writeInt(if (isCompleted) 1 else 0)
        dest.writeInt(position)
        // The Date, which may be null, is written as a serialized object and cast back to Date? on
        // reading.
        dest.writeSerializable(lastStartedTimestamp)
    }

    class ViewingHistoryCreator : Parcelable.Creator<ViewingHistory> {
        override fun createFromParcel(source: Parcel) = ViewingHistory(source.readInt() != 0, source.readInt() != 0, source.readInt(), source.readSerializable() as Date?)
        override fun newArray(size: Int): Array<out ViewingHistory?> = arrayOfNulls(size)
    }
}
