/*
 * Carries a nav bar item's title and toolbar flag across Android Parcel boundaries; it is built
 * from a NavBarItem with from() and restored through CREATOR.
 */
package com.veltavo.luna.templateengine

import android.os.Parcel
import android.os.Parcelable
import account.NavBarItem

data class NavBarItemContext(
    val title: String,
    val showToolbar: Boolean
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        // The Boolean is stored as an Int, and createFromParcel reads the fields back in the same
        // order, treating any nonzero value as true.
        out.writeInt(if (showToolbar) 1 else 0)
    }

    class Creator : Parcelable.Creator<NavBarItemContext> {
        override fun createFromParcel(input: Parcel): NavBarItemContext {
            // readString()!! throws if the parcel holds a null title.
            return NavBarItemContext(
                title = input.readString()!!,
                showToolbar = input.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<NavBarItemContext?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NavBarItemContext> = Creator()

        fun from(navBarItem: NavBarItem): NavBarItemContext =
            NavBarItemContext(
                title = navBarItem.title,
                showToolbar = navBarItem.showToolbar
            )
    }
}
