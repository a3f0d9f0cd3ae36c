/*
 * Extracts the integer position of each Position and keeps the list's order and size.
 */
package app.feed.util

import app.answer.Position

fun List<Position>.toIds(): List<Int> {
    return map { it.position }
}
