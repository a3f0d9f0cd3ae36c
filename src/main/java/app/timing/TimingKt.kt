/*
 * Times a block on the monotonic nanosecond clock and reports milliseconds as a Double.
 */
package app.timing

public fun <T> measureTimed(code: () -> T) : Pair<T, Double> {
    val start = System.nanoTime()
    val response = code.invoke()
    // Dividing by 1E06 converts nanoseconds to milliseconds, so 2,500,000 ns gives 2.5.
    val timeTaken = (System.nanoTime() - start) / 1E06
    return Pair(response, timeTaken)
}

/**
 * Same measurement, but the block's result is discarded.
 */
public fun measureMillis(code: () -> Unit) : Double {
    val start = System.nanoTime()
    code.invoke()
    val end = System.nanoTime()
    val durationInNanos: Double = (end - start).toDouble()
    return durationInNanos / 1_000_000
}
