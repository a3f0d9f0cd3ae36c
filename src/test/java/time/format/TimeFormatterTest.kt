/*
 * Checks formatDuration on millisecond counts: hours appear only from an hour up, minutes and
 * seconds take two digits, and a minus sign is kept.
 */
package time.format

import org.junit.Assert.assertEquals
import org.junit.Test

class TimeFormatterTest {

    @Test
    fun formatsHoursOnlyWhenThereAreAny() {
        assertEquals("1:02:05", TimeFormatter.formatDuration(3_725_000))
        // 125 999 ms is 125 s, so the result is 02:05; the 999 ms left over are dropped, not
        // rounded up.
        assertEquals("02:05", TimeFormatter.formatDuration(125_999))
    }

    @Test
    fun keepsTheSignOfANegativeDuration() {
        assertEquals("-01:05", TimeFormatter.formatDuration(-65_000))
    }
}
