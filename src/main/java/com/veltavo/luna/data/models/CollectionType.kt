/*
 * Defines a sealed set of parcelable singleton objects that tag which kind of content an item
 * carries. Each object writes a single int to a parcel. Its creator reads that int back and
 * discards it, then returns the same singleton. Because of this, unparcelling never creates a
 * second instance, and `is` checks keep matching, such as those in `FavoriteType.setFavorite`.
 */
package com.veltavo.luna.data.models

import android.os.Parcel
import android.os.Parcelable

/**
 * Every subtype is an `object`, so equality and `is` checks depend only on which CREATOR rebuilt
 * the value.
 */
sealed class CollectionType : Parcelable {

    /**
     * The same marker-int layout is repeated in each of the objects below.
     */
    object Show : Parcelable, CollectionType() {
        /**
         * Kept private; callers reach it only through the `CREATOR` field.
         */
        private class ShowCreator : Parcelable.Creator<Show> {
            /**
             * `apply` returns the singleton itself, and the `readInt` only consumes the marker
             * written by `writeToParcel`. The value is never checked, so which object comes back
             * depends on which CREATOR is used, not on this int.
             */
            override fun createFromParcel(parcel: Parcel) = Show.apply { parcel.readInt() }
            /**
             * Returns an array of `size` null slots, as Android's typed-array parceling expects.
             */
            override fun newArray(size: Int): Array<Show?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0
        /**
         * Writes exactly one int, so the parcel stays aligned with the single `readInt` in the
         * creator. Writing more or fewer values here without changing the creator would shift
         * every field read after this object.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Show> = ShowCreator()
    }

    /**
     * Its layout is identical to `Show`: one int written and one int read back.
     */
    object Video : Parcelable, CollectionType() {
        private class VideoCreator : Parcelable.Creator<Video> {
            override fun createFromParcel(parcel: Parcel) = Video.apply { parcel.readInt() }
            override fun newArray(size: Int): Array<Video?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Video> = VideoCreator()
    }

    /**
     * Its layout is identical to `Show`.
     */
    object Link : Parcelable, CollectionType() {
        private class LinkCreator : Parcelable.Creator<Link> {
            override fun createFromParcel(parcel: Parcel) = Link.apply { parcel.readInt() }
            override fun newArray(size: Int): Array<Link?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Link> = LinkCreator()
    }

    /**
     * Its layout is identical to `Show`.
     */
    object Channel : Parcelable, CollectionType() {
        private class ChannelCreator : Parcelable.Creator<Channel> {
            override fun createFromParcel(parcel: Parcel) = Channel.apply { parcel.readInt() }
            override fun newArray(size: Int): Array<Channel?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Channel> = ChannelCreator()
    }

    /**
     * The `createFromParcel` body is wrapped onto two lines but behaves exactly like the other
     * objects.
     */
    object CollectionItem : Parcelable, CollectionType() {
        private class CollectionItemCreator : Parcelable.Creator<CollectionItem> {
            override fun createFromParcel(parcel: Parcel) =
                CollectionItem.apply { parcel.readInt() }

            override fun newArray(size: Int): Array<CollectionItem?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<CollectionItem> = CollectionItemCreator()
    }

    /**
     * Its layout is identical to `Show`.
     */
    object Taxonomy : Parcelable, CollectionType() {
        private class TaxonomyCreator : Parcelable.Creator<Taxonomy> {
            override fun createFromParcel(parcel: Parcel) = Taxonomy.apply { parcel.readInt() }
            override fun newArray(size: Int): Array<Taxonomy?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Taxonomy> = TaxonomyCreator()
    }

    /**
     * Its layout is identical to `Show`.
     */
    object Article : Parcelable, CollectionType() {
        private class ArticleCreator : Parcelable.Creator<Article> {
            override fun createFromParcel(parcel: Parcel) = Article.apply { parcel.readInt() }
            override fun newArray(size: Int): Array<Article?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Article> = ArticleCreator()
    }

    /**
     * Its layout is identical to `Show`.
     */
    object Image : Parcelable, CollectionType() {
        private class ImageCreator : Parcelable.Creator<Image> {
            override fun createFromParcel(parcel: Parcel) = Image.apply { parcel.readInt() }
            override fun newArray(size: Int): Array<Image?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Image> = ImageCreator()
    }

    /**
     * Its layout is identical to `Show`.
     */
    object Unknown : Parcelable, CollectionType() {

        private class UnknownCreator : Parcelable.Creator<Unknown> {
            override fun createFromParcel(parcel: Parcel) = Unknown.apply { parcel.readInt() }
            override fun newArray(size: Int): Array<Unknown?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Unknown> = UnknownCreator()
    }
}
