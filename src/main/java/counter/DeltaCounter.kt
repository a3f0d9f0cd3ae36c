/*
 * Mutable counter that add raises by the given amount; negative amounts lower it.
 */
package counter

data class DeltaCounter(var count: Int = 0) {
    fun add(i: Int) {
        this.count += i
    }
}
