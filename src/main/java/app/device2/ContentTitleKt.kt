/*
 * Picks a trimmed subtitle: the first sport's name, else the show name, else empty.
 */
package app.device2

import app.collection.Video

val Video.subTitle: String
    get() = when {
        sports.isNotEmpty() -> sports.first().name.trim()
        else -> show?.name?.trim() ?: ""
    }
