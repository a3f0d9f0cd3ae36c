/*
 * Describes a page load request that is passed between screens as a Parcelable and used as launch
 * data for a tab fragment. writeToParcel and CREATOR must handle the fields in the same order. The
 * filters map is written as a count followed by key/value pairs. The derived properties read the
 * target page, hook params, context subtype and filters to decide modal or player display,
 * new-task launch, paging and the search query. The shared companion regexes are mutable; while
 * they are null, they match nothing.
 */
package com.veltavo.luna.templateengine

import android.os.Parcel
import android.os.Parcelable
import navigation.TabFragmentLaunchData
import app.device2.toIntOrDefault

data class PageLoadRequest(
    val sourcePage: String = "",
    val targetPage: String,
    val pageLoadRequestContext: PageLoadRequestContext? = null,
    val pageLoadedHookType: PageLoadedHookType = PageLoadedHookType.URL,
    val pageLoadedHookParams: ArrayList<String> = arrayListOf(),
    val contentFiltersMap: Map<String, String> = linkedMapOf(),
    val universalId: String? = "",
    val forceRefreshOnLoginChange: Boolean = false
) : Parcelable, TabFragmentLaunchData {

    // parcelable boilerplate
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(sourcePage)
        out.writeString(targetPage)
        out.writeParcelable(pageLoadRequestContext, flags)
        out.writeString(pageLoadedHookType.name)
        out.writeStringList(pageLoadedHookParams)

        // The count goes first so the reader knows how many key/value pairs follow.
        out.writeInt(contentFiltersMap.size)
        contentFiltersMap.entries.forEach {
            out.writeString(it.key)
            out.writeString(it.value)
        }
        out.writeString(universalId)
        // The Boolean is written as 1 or 0, and the reader treats any nonzero value as true.
        out.writeInt(if (forceRefreshOnLoginChange) 1 else 0)
    }

    companion object {
        private const val QUERY_KEY = "contentFilter[query]"

        const val LIVE_CONTENT = "live_content"
        const val PLAYER_PAGE = "player_page"

        var modalRegex: Regex? = null
        var playerPageRegex: Regex? = null

        @JvmField
        @Suppress("unused") // Called through reflection by the Parcelable API
        val CREATOR = object : Parcelable.Creator<PageLoadRequest> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): PageLoadRequest {

                val sourcePage = parcel.readString()!!
                val destinationPage = parcel.readString()!!
                val context = parcel.readParcelable<PageLoadRequestContext>(PageLoadRequest::class.java.classLoader)
                // Enum valueOf throws IllegalArgumentException if the stored name is not a current
                // constant.
                val hookType = PageLoadedHookType.valueOf(parcel.readString()!!)

                val hookParams = parcel.createStringArrayList()!!

                // The map's types are nullable because readString can return null; it is then cast
                // unchecked to non-null types.
                val filtersMap = linkedMapOf<String?, String?>()
                (0 until parcel.readInt()).forEach {
                    filtersMap[parcel.readString()] = parcel.readString()
                }
                // The last two arguments are read inline in argument order, universalId and then
                // the flag, which matches the write order.
                return PageLoadRequest(sourcePage, destinationPage, context, hookType, hookParams, filtersMap as Map<String, String>, parcel.readString(), parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<PageLoadRequest?> {
                return arrayOfNulls(size)
            }

        }
    }

    /**
     * This value is computed once at construction, unlike the getters below, which are recomputed
     * on every access.
     */
    val currentPage: Int = contentFiltersMap["page[items.number]"].toIntOrDefault(0)

    val query: String?
        get() = contentFiltersMap[QUERY_KEY]

    val shouldOpenModal: Boolean
        get() = isModal() || isPlayer ||
                pageLoadRequestContext is PageLoadRequestContext.PlaylistItemClick ||
                pageLoadRequestContext is PageLoadRequestContext.LinkItemClick

    private fun isModal(): Boolean {
        return modalRegex?.containsMatchIn(targetPage) ?: false
    }

    val isNewTaskRequired: Boolean get() =
        pageLoadRequestContext is PageLoadRequestContext.ClientDeepLinkedPageLoad ||
                pageLoadRequestContext is PageLoadRequestContext.ClientExplicitPageLoad

    /**
     * The exact name "playlist-player", a playerPageRegex match, or a PLAYER_PAGE hook param each
     * marks the request as a player request.
     */
    val isPlayer: Boolean get() =
        targetPage == "playlist-player" || playerPageRegex?.containsMatchIn(targetPage) ?: false ||
                pageLoadedHookParams.contains(PLAYER_PAGE)
}
