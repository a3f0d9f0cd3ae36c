package app.parameters

import app.auth.error.StorageException

/**
 * Parameters holder class - wrap a list of parameters accessible by index
 */
class DefinitionParameters(private vararg val values: Any?) {

    /**
     * Get value at index position
     * @param index - index position in arguments
     */
    private fun <T> getParameterValue(index: Int): T {
        val values = values
        // An index past the stored count throws StorageException. A stored null is returned as
        // null.
        if (values.size > index) {
            // The cast is unchecked under erasure, so a wrong T fails where the value is used, not
            // here.
            return values[index] as T
        } else {
            throw StorageException("Can't get parameter value #$index from $this")
        }
    }

    fun <T> getFirstValue(): T = getParameterValue(0)
    fun <T> getSecondValue(): T = getParameterValue(1)

    companion object
}
