/*
 * Wraps an integer card position, with NoPosition standing for -1. Equality and hash use only the
 * number, so IndexedPosition(-1) equals NoPosition.
 */
package app.answer

sealed class Position private constructor(val position: Int) {
    object NoPosition : Position(-1)
    class IndexedPosition(position: Int) : Position(position)

    override fun equals(other: Any?): Boolean = when {
        other is Position -> other.position == position
        else -> false
    }

    override fun hashCode(): Int {
        return position
    }

    companion object PositionFactory {
        private fun fromIndex(position: Int): Position {
            return if (position < 0) {
                NoPosition
            } else {
                IndexedPosition(position)
            }
        }

        /**
         * toInt keeps the low 32 bits, and any negative result maps to NoPosition, so fromLong(-5)
         * gives NoPosition and fromLong(3) gives IndexedPosition(3).
         */
        fun fromLong(position: Long): Position {
            return fromIndex(position.toInt())
        }
    }
}
