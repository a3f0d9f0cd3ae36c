/*
 * Returns the count for Linear styles and zero for any other style, including TwoOptions.
 */
package app.feed.model3

fun ProgressStyle.countOf(): Int {
    return when(this) {
        is ProgressStyle.Linear -> {
            this.count
        }
        else -> {
            0
        }
    }
}
