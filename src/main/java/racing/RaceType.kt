package racing

/**
 * The race type a race list is filtered by: the tag the races are stored under (an empty value
 * applies no filter).
 */
data class RaceType(val value: String) {
    companion object {
        fun fromString(value: String) = RaceType(value)
    }
}
