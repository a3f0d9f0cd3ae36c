/*
 * Extension helpers that turn a Race's times, category code and race type into display strings.
 */
package app.format

import android.content.Context
import app.details.Race
import java.time.format.DateTimeFormatter
import java.util.Locale
import ui.StringIds

fun Race.formatEventRange(): String {
    val dateFormatter = DateTimeFormatter.ofPattern("dd MMM yyyy | HH:mm")
    val timeFormatter = DateTimeFormatter.ofPattern("HH:mm")
    // The end shows only its local time, so a race finishing on a later day still prints just the
    // start date.
    return "${startTime.format(dateFormatter)} - ${finishTime.toLocalTime().format(timeFormatter)}"
}

/**
 * Two codes each map to the men's and the women's localized labels; any other code is shown as is,
 * and null becomes empty.
 */
fun Race.getCategoryLabel(context: Context) = when(category) {
    "MU23", "ME" -> context.resources.getString(StringIds.dalnoLorCategoryMens)
    "WU23", "WE" -> context.resources.getString(StringIds.dalnoLorCategoryWomens)
    else -> category.orEmpty()
}

fun Race.toUpperCaseOrEmpty() = raceType?.uppercase(Locale.ROOT).orEmpty()
