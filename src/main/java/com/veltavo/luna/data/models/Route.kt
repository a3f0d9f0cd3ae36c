/*
 * Turns client route models into a Route that is either Invalid or Valid (a url plus an optional
 * Page) and lets both cases travel through an Android Parcel. RouteFactory picks the case, each
 * subclass writes its own fields, and each CREATOR reads them back in the same order.
 */
package com.veltavo.luna.data.models

import android.os.Parcel
import android.os.Parcelable
import com.veltavo.sonicclient.model.SRoute as RouteModel

sealed class Route : Parcelable {
    companion object RouteFactory {
        /**
         * A null or empty url gives Invalid; otherwise the url and a Page built from the model's
         * data and id make a Valid.
         */
        fun fromRoute(route: RouteModel): Route {
            return if (route.url.isNullOrEmpty()) {
                Invalid
            } else {
                Valid(route.url ?: "", Page.create(route.data, route.id))
            }
        }

        fun fromRoutes(routes: List<RouteModel>?): Route {
            // Only the first route counts: a null list, an empty list or a first route without a
            // url all give Invalid, so urls ["", "/a"] give Invalid, not "/a".
            return routes?.firstOrNull()?.let { fromRoute(it) } ?: Invalid
        }
    }

    object Invalid : Route() {
        @JvmField
        val CREATOR: Parcelable.Creator<Invalid> = RouteInvalidCreator()

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Writes one int for this case; createFromParcel reads it back and returns the single
            // shared Invalid object.
            parcel.writeInt(1)
        }

        private class RouteInvalidCreator : Parcelable.Creator<Invalid> {
            override fun createFromParcel(parcel: Parcel): Invalid {
                parcel.readInt()
                return Invalid
            }

            override fun newArray(size: Int): Array<Invalid?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Valid(
        val url: String,
        val page: Page?
    ) : Route() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The url is written before the page, and RouteValidCreator must read them in this
            // same order.
            parcel.writeString(url)
            parcel.writeSerializable(page)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Valid> = RouteValidCreator()
        }

        private class RouteValidCreator : Parcelable.Creator<Valid> {
            override fun createFromParcel(parcel: Parcel): Valid {
                // The !! relies on writeToParcel having written a non-null url first.
                return Valid(parcel.readString()!!, parcel.readSerializable() as Page?)
            }

            override fun newArray(size: Int): Array<Valid?> {
                return arrayOfNulls(size)
            }
        }
    }
}
