/*
 * Builds string names for MediaDrm error codes -2000 through -2016, -2500 and -2999. Each name
 * joins a fixed prefix, a "neg_" marker for negative codes and the absolute value, and is computed
 * once when the object is first accessed.
 */
package media.drm.errors

import kotlin.math.abs

object MediaDrmErrors {
    /**
     * For example -2000 gives android.media.MediaDrm.error_neg_2000, while a non-negative 5 would
     * give android.media.MediaDrm.error_5 with no marker.
     */
    private fun buildErrorName(errorCode: Int): String {
        return "android.media.MediaDrm.error_" + (if (errorCode < 0) "neg_" else "") + abs(errorCode)
    }

    val errorNameNeg2000 = buildErrorName(-2000)
    val errorNameNeg2001 = buildErrorName(-2001)
    val errorNameNeg2002 = buildErrorName(-2002)
    val errorNameNeg2003 = buildErrorName(-2003)
    val errorNameNeg2004 = buildErrorName(-2004)
    val errorNameNeg2005 = buildErrorName(-2005)
    val errorNameNeg2006 = buildErrorName(-2006)
    val errorNameNeg2007 = buildErrorName(-2007)
    val errorNameNeg2008 = buildErrorName(-2008)
    val errorNameNeg2009 = buildErrorName(-2009)
    val errorNameNeg2010 = buildErrorName(-2010)
    val errorNameNeg2011 = buildErrorName(-2011)
    val errorNameNeg2012 = buildErrorName(-2012)
    val errorNameNeg2013 = buildErrorName(-2013)
    val errorNameNeg2014 = buildErrorName(-2014)
    val errorNameNeg2015 = buildErrorName(-2015)
    val errorNameNeg2016 = buildErrorName(-2016)
    val errorNameNeg2500 = buildErrorName(-2500)
    val errorNameNeg2999 = buildErrorName(-2999)
}
