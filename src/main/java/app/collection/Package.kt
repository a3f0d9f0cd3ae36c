/*
 * Holds package display data that can be passed as a Parcelable or as a Serializable, and builds
 * it from client SPackage models. writeToParcel and createFromParcel must handle the same fields
 * in the same order: name, alias, the nullable visibility as a flag plus a value, then color.
 */
package app.collection

import android.os.Parcel
import android.os.Parcelable
import com.veltavo.sonicclient.model.SPackage
import java.io.Serializable

data class Package(
    var name: String?,
    var alias: String?,
    var labelVisible: Boolean?,
    var color: String?,
) : Parcelable, Serializable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(alias)
        // A presence flag, followed by the value when it is set.
        when (val visible = labelVisible) {
            null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                parcel.writeInt(if (visible) 1 else 0)
            }
        }
        parcel.writeString(color)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Package> {
        override fun createFromParcel(parcel: Parcel): Package {
            // The presence int is read first, and 0 gives null. Otherwise the next int sets the
            // value, so the ints 1 then 0 restore false.
            return Package(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Package?> {
            return arrayOfNulls(size)
        }

        fun fromSonicPackage(sPackage: SPackage): Package {
            return Package(
                name = sPackage.name,
                alias = sPackage.alias,
                labelVisible = sPackage.labelVisible,
                color = sPackage.color
            )
        }

        fun fromSonicPackages(packages: List<SPackage>?): List<Package> {
            // A null list gives an empty list.
            return packages.orEmpty().map { fromSonicPackage(it) }
        }
    }
}
