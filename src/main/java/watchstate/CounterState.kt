package watchstate

/**
 * How many times the counter was incremented.
 */
data class CounterState(val count: Int = 0) {
    fun withCount(count: Int): CounterState = copy(count = count)
}
