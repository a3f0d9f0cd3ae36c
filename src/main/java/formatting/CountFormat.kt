package formatting

import java.util.Locale

/**
 * Short form of a count: 999 stays "999", 1200 gives "1.2K", 3400000 gives "3.4M".
 */
fun Int.formatCount(): String = when {
    this >= 1_000_000 -> compact(this / 1_000_000.0, "M")
    this >= 1_000 -> compact(this / 1_000.0, "K")
    else -> toString()
}

private fun compact(value: Double, suffix: String): String {
    val text = String.format(Locale.US, "%.1f", Math.floor(value * 10) / 10)
    return text.removeSuffix(".0") + suffix
}
