/*
 * Describes when content from one package is playable. It is converted from SAvailabilityWindow
 * and can pass between Android components either as a Parcelable or through Java serialization.
 */
package app.collection

import android.os.Parcel
import android.os.Parcelable
import com.veltavo.sonicclient.model.SAvailabilityWindow
import java.io.Serializable
import java.util.Date

data class AvailabilityWindow(val packageId: String?, val playableStart: Date?, val playableEnd: Date?) :
    Parcelable, Serializable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(packageId)
        out.writeSerializable(playableStart)
        out.writeSerializable(playableEnd)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AvailabilityWindow> = AvailabilityWindowCreator()

        fun fromSonic(availabilityWindow: SAvailabilityWindow): AvailabilityWindow {
            return AvailabilityWindow(
                availabilityWindow.packageId,
                availabilityWindow.playableStart,
                availabilityWindow.playableEnd,
            )
        }

        fun fromSonicList(availabilityWindows: List<SAvailabilityWindow>?): List<AvailabilityWindow> {
            // A null source list maps to an empty list instead of null.
            return (availabilityWindows ?: emptyList()).map { fromSonic(it) }
        }
    }

    class AvailabilityWindowCreator : Parcelable.Creator<AvailabilityWindow> {
        override fun createFromParcel(source: Parcel): AvailabilityWindow {
            return AvailabilityWindow(
                source.readString(),
                source.readSerializable() as Date?,
                source.readSerializable() as Date?,
            )
        }

        override fun newArray(size: Int): Array<AvailabilityWindow?> {
            return arrayOfNulls(size)
        }
    }
}
