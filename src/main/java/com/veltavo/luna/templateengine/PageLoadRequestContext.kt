/*
 * Describes why a page load was requested, as one of a closed set of cases that can be passed
 * through an Android Parcel. Cases that carry data wrap a context object and parcel only that
 * object's fields, while the three singleton cases write a single placeholder int. No case writes
 * a marker for its own subtype, so whoever reads the parcel must already know which case's CREATOR
 * to call. Every writeToParcel must stay in step with its createFromParcel.
 */
package com.veltavo.luna.templateengine

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

sealed class PageLoadRequestContext : Parcelable {

    /**
     * Parcels nothing but the wrapped NavBarItemContext, so the bytes written match exactly what
     * NavBarItemContext.CREATOR reads back in createFromParcel.
     */
    data class NavBarItemClick(val navBarItemContext: NavBarItemContext) : PageLoadRequestContext() {
        override fun writeToParcel(out: Parcel, flags: Int) {
            navBarItemContext.writeToParcel(out, flags)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<NavBarItemClick> = object : Parcelable.Creator<NavBarItemClick> {
                override fun createFromParcel(parcel: Parcel) = NavBarItemClick(NavBarItemContext.CREATOR.createFromParcel(parcel))
                override fun newArray(size: Int): Array<NavBarItemClick?> = arrayOfNulls(size)
            }
        }
    }

    data class TaxonomyItemClick(val taxonomyItemContext: TaxonomyItemContext) : PageLoadRequestContext() {
        override fun writeToParcel(out: Parcel, flags: Int) {
            taxonomyItemContext.writeToParcel(out, flags)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<TaxonomyItemClick> = object : Parcelable.Creator<TaxonomyItemClick> {
                override fun createFromParcel(parcel: Parcel) = TaxonomyItemClick(TaxonomyItemContext.CREATOR.createFromParcel(parcel))
                override fun newArray(size: Int): Array<TaxonomyItemClick?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Singleton case with no state; it writes the int 1, and its creator reads and discards one
     * int, so writer and reader consume the same four bytes.
     */
    object PlaylistItemClick : PageLoadRequestContext() {
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun describeContents(): Int = 0

        @JvmField
        val CREATOR: Parcelable.Creator<PlaylistItemClick> = object : Parcelable.Creator<PlaylistItemClick> {
            // Returns the existing object rather than a new instance, so === checks and when
            // branches still match after unparceling; readInt runs only to step past the
            // placeholder int.
            override fun createFromParcel(parcel: Parcel): PlaylistItemClick = PlaylistItemClick.also { parcel.readInt() }
            override fun newArray(size: Int): Array<PlaylistItemClick?> = arrayOfNulls(size)
        }
    }

    data class LinkItemClick(val linkItemContext: LinkItemContext) : PageLoadRequestContext() {
        override fun writeToParcel(out: Parcel, flags: Int) {
            linkItemContext.writeToParcel(out, flags)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<LinkItemClick> = object : Parcelable.Creator<LinkItemClick> {
                override fun createFromParcel(parcel: Parcel) = LinkItemClick(LinkItemContext.CREATOR.createFromParcel(parcel))
                override fun newArray(size: Int): Array<LinkItemClick?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * The only case that writes a field straight into the parcel instead of delegating to a
     * context class.
     */
    data class InternalLinkClick(val title: String): PageLoadRequestContext() {
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(title)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<InternalLinkClick> = object : Parcelable.Creator<InternalLinkClick> {
                // The !! holds for parcels written by this class, since title is non-null; a
                // parcel holding a null string at this position would throw NullPointerException.
                override fun createFromParcel(parcel: Parcel) = InternalLinkClick(parcel.readString()!!)
                override fun newArray(size: Int): Array<InternalLinkClick?> = arrayOfNulls(size)
            }
        }
    }

    data class VideoItemClick(val videoItemContext: VideoItemContext) : PageLoadRequestContext() {
        override fun writeToParcel(out: Parcel, flags: Int) {
            videoItemContext.writeToParcel(out, flags)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<VideoItemClick> = object : Parcelable.Creator<VideoItemClick> {
                override fun createFromParcel(parcel: Parcel) = VideoItemClick(VideoItemContext.CREATOR.createFromParcel(parcel))
                override fun newArray(size: Int): Array<VideoItemClick?> = arrayOfNulls(size)
            }
        }
    }

    data class ShowItemClick(val showItemClick: ShowItemContext) : PageLoadRequestContext() {
        override fun writeToParcel(out: Parcel, flags: Int) {
            showItemClick.writeToParcel(out, flags)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ShowItemClick> = object : Parcelable.Creator<ShowItemClick> {
                // The property named showItemClick holds a ShowItemContext, which is @Parcelize,
                // so its creator comes from parcelableCreator rather than a hand-written CREATOR
                // field.
                override fun createFromParcel(parcel: Parcel) = ShowItemClick(parcelableCreator<ShowItemContext>().createFromParcel(parcel))
                override fun newArray(size: Int): Array<ShowItemClick?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Uses the same placeholder-int scheme as PlaylistItemClick, so changing the write here
     * requires changing the read below.
     */
    object ClientDeepLinkedPageLoad : PageLoadRequestContext() {
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun describeContents(): Int = 0

        @JvmField
        val CREATOR: Parcelable.Creator<ClientDeepLinkedPageLoad> = object : Parcelable.Creator<ClientDeepLinkedPageLoad> {
            override fun createFromParcel(parcel: Parcel): ClientDeepLinkedPageLoad =
                ClientDeepLinkedPageLoad.also { parcel.readInt() }
            override fun newArray(size: Int): Array<ClientDeepLinkedPageLoad?> = arrayOfNulls(size)
        }
    }

    /**
     * Like the other singleton cases, its write and its read must each handle exactly one int.
     */
    object ClientExplicitPageLoad : PageLoadRequestContext() {
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun describeContents(): Int = 0

        @JvmField
        val CREATOR: Parcelable.Creator<ClientExplicitPageLoad> = object : Parcelable.Creator<ClientExplicitPageLoad> {
            override fun createFromParcel(parcel: Parcel): ClientExplicitPageLoad =
                ClientExplicitPageLoad.also { parcel.readInt() }
            override fun newArray(size: Int): Array<ClientExplicitPageLoad?> = arrayOfNulls(size)
        }
    }
}
