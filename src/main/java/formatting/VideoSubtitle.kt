package formatting

import app.collection.Video

/**
 * The subtitle the player shows for a video: the first sport's name when the video has sports,
 * otherwise its show's name; a missing name gives "". The same rule as SVideo.subTitle.
 */
fun Video.resolveSubtitleText(): String = if (sports.isNotEmpty())
    sports.firstOrNull()?.name?.trim() ?: ""
else show?.name?.trim() ?: ""
