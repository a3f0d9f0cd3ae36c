/*
 * Models the outcome of resolving a route as one of two parcelable cases. Empty means there is no
 * URL. Valid holds a URL and an optional Page. Each case has its own CREATOR and writes its own
 * layout. fromRoutes reduces a route list to fromRoute on its first element.
 */
package app.collection

import android.os.Parcel
import android.os.Parcelable
import com.veltavo.sonicclient.model.SRoute
import java.io.Serializable

sealed class RouteResult: Parcelable, Serializable {

    object Empty : RouteResult() {
        @JvmField val CREATOR: Parcelable.Creator<Empty> = object : Parcelable.Creator<Empty> {
            override fun createFromParcel(source: Parcel): Empty {
                // Consumes the single int written by writeToParcel so the parcel position stays
                // aligned; the value itself is ignored.
                source.readInt()
                return Empty
            }

            override fun newArray(size: Int): Array<Empty?> {
                return arrayOfNulls(size)
            }
        }
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
    }

    data class Valid(val url: String, private val page: Page? = null) : RouteResult() {
        companion object {
            @JvmField val CREATOR: Parcelable.Creator<Valid> = object : Parcelable.Creator<Valid> {
                override fun createFromParcel(source: Parcel): Valid {
                    // The URL is read with !!, which holds because writeToParcel writes the
                    // non-null url. The page goes through Java serialization and may come back
                    // null.
                    return Valid(source.readString()!!, source.readSerializable() as Page?)
                }

                override fun newArray(size: Int): Array<Valid?> {
                    return arrayOfNulls(size)
                }
            }
        }
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(url)
            dest.writeSerializable(page)
        }
    }

    companion object {
        /**
         * A null or empty URL gives Empty, and any other URL gives Valid with no page: "" becomes
         * Empty, "/a" becomes Valid("/a", null). In fromRoutes, a null or empty list also gives
         * Empty.
         */
        fun fromRoute(route: SRoute) = if (route.url.isNullOrEmpty()) Empty else Valid(route.url.orEmpty())

        // Only the first route is taken into account
        fun fromRoutes(routes: List<SRoute>?) = routes?.firstOrNull()?.let { fromRoute(it) } ?: Empty
    }
}
