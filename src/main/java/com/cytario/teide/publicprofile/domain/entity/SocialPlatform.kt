/*
 * Defines a closed set of social platforms, each a singleton object with a display name, and maps
 * a free-text title back to one of them. Every object is Parcelable: it writes only the marker int
 * 1, and its own creator returns that same singleton when it reads a non-zero int, or null
 * otherwise. Which platform comes back therefore depends on which creator reads the parcel. Each
 * instance derives lookupKey from its display name with normalize, and findPlatform normalizes the
 * given title the same way and compares it with each key in turn.
 */
package com.cytario.teide.publicprofile.domain.entity

import android.os.Parcel
import android.os.Parcelable
import com.cytario.teide.infrastructure.extensions.normalize

sealed class SocialPlatform private constructor(
    val displayName: String
) : Parcelable {
    /**
     * Every platform object below follows this same pattern; only the display name and the creator
     * differ.
     */
    object FACEBOOK : SocialPlatform("Facebook") {
        @JvmField
        val CREATOR: Parcelable.Creator<FACEBOOK> = FacebookCreator()

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The marker carries no data; it only gives the creator a value to check.
            parcel.writeInt(1)
        }

        class FacebookCreator : Parcelable.Creator<FACEBOOK> {
            override fun createFromParcel(parcel: Parcel): FACEBOOK? {
                // Reading 1 returns FACEBOOK and reading 0 returns null; the int is read inside
                // takeIf, so it is consumed in both cases.
                return FACEBOOK.takeIf { parcel.readInt() != 0 }
            }

            override fun newArray(size: Int): Array<FACEBOOK?> {
                return arrayOfNulls(size)
            }
        }
    }

    object TWITTER : SocialPlatform("Twitter") {
        @JvmField
        val CREATOR: Parcelable.Creator<TWITTER> = TwitterCreator()

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        class TwitterCreator : Parcelable.Creator<TWITTER> {
            override fun createFromParcel(parcel: Parcel): TWITTER? {
                return TWITTER.takeIf { parcel.readInt() != 0 }
            }

            override fun newArray(size: Int): Array<TWITTER?> {
                return arrayOfNulls(size)
            }
        }
    }

    object INSTAGRAM : SocialPlatform("Instagram") {
        @JvmField
        val CREATOR: Parcelable.Creator<INSTAGRAM> = InstagramCreator()

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        class InstagramCreator : Parcelable.Creator<INSTAGRAM> {
            override fun createFromParcel(parcel: Parcel): INSTAGRAM? {
                return INSTAGRAM.takeIf { parcel.readInt() != 0 }
            }

            override fun newArray(size: Int): Array<INSTAGRAM?> {
                return arrayOfNulls(size)
            }
        }
    }

    object YOUTUBE : SocialPlatform("Youtube") {
        @JvmField
        val CREATOR: Parcelable.Creator<YOUTUBE> = YoutubeCreator()

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        class YoutubeCreator : Parcelable.Creator<YOUTUBE> {
            override fun createFromParcel(parcel: Parcel): YOUTUBE? {
                return YOUTUBE.takeIf { parcel.readInt() != 0 }
            }

            override fun newArray(size: Int): Array<YOUTUBE?> {
                return arrayOfNulls(size)
            }
        }
    }

    object STRAVA : SocialPlatform("Strava") {
        @JvmField
        val CREATOR: Parcelable.Creator<STRAVA> = StravaCreator()

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        class StravaCreator : Parcelable.Creator<STRAVA> {
            override fun createFromParcel(parcel: Parcel): STRAVA? {
                return STRAVA.takeIf { parcel.readInt() != 0 }
            }

            override fun newArray(size: Int): Array<STRAVA?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The display name is "Website", so findPlatform("Website") resolves to SITE.
     */
    object SITE : SocialPlatform("Website") {
        @JvmField
        val CREATOR: Parcelable.Creator<SITE> = WebsiteCreator()

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        class WebsiteCreator : Parcelable.Creator<SITE> {
            override fun createFromParcel(parcel: Parcel): SITE? {
                return SITE.takeIf { parcel.readInt() != 0 }
            }

            override fun newArray(size: Int): Array<SITE?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Set when each object is constructed, so each singleton computes its key once.
     */
    val lookupKey = normalizeKey(displayName)

    companion object {
        // Used to initialize lookupKey, so the stored keys and the lookups in findPlatform share
        // one normalization.
        private fun normalizeKey(title: String): String? {
            return title.normalize()
        }

        fun findPlatform(title: String?): SocialPlatform? {
            // A null title returns null before any normalization.
            title ?: return null

            // Keys are checked in declaration order and the first match wins; a title that matches
            // no key returns null.
            return when (title.normalize()) {
                FACEBOOK.lookupKey -> FACEBOOK
                TWITTER.lookupKey -> TWITTER
                INSTAGRAM.lookupKey -> INSTAGRAM
                YOUTUBE.lookupKey -> YOUTUBE
                STRAVA.lookupKey -> STRAVA
                SITE.lookupKey -> SITE
                else -> null
            }
        }
    }
}
