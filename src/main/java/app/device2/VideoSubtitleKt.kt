/*
 * Gives the first sport's trimmed name, else the show's, else empty.
 */
package app.device2

import com.veltavo.sonicclient.model.SVideo

fun SVideo.subTitle(): String = if (sports.orEmpty().isNotEmpty())
    sports?.firstOrNull()?.name?.trim() ?: ""
else show?.name?.trim() ?: ""
