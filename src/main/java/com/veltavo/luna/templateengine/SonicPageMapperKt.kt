/*
 * Maps a bottom-bar collection item to a RemoteNavBarItem. Items whose content type is
 * Marker.ThirdMarker take the link, alias and title from their own link. Other items take the link
 * of their nested collection's first item, and take alias and title from that nested collection.
 * Missing values become empty strings, and routes get a leading slash, so "home" becomes "/home"
 * and a missing route becomes "/".
 */
@file:JvmName("SonicPageMapperKt")

package com.veltavo.luna.templateengine

import account.RemoteNavBarItem
import app.collection.CollectionItem
import app.collection.Marker

val barItemMapper: (CollectionItem) -> RemoteNavBarItem = { it: CollectionItem ->
    val isMarker = it.contentType == Marker.ThirdMarker
    val link = (if (isMarker) {
        it.link
    } else  {
        it.collection?.items
                ?.let { it.firstOrNull()?.link }
    })

    val id = if (isMarker) {
        link?.alias ?: ""
    } else {
        it.collection?.alias ?: ""
    }
    val title = if (isMarker) {
        link?.title ?: ""
    } else {
        it.collection?.title ?: ""
    }

    val imageUrl = link?.images?.firstOrNull()?.src ?: ""
    val linkRoute = link?.getFirstRouteValue() ?: ""
    val normalizedRoute = if (!linkRoute.startsWith("/")) "/$linkRoute" else linkRoute
    RemoteNavBarItem(alias = id, title = title, name = link?.name ?: "", image = imageUrl,
            destinationPageUrl = normalizedRoute)
}
