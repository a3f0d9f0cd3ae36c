/*
 * Names the player's error-message string ids as compile-time constants, so they can serve as
 * `when` branches. Each value is the R.string id of the same name.
 */
package player

import com.cytario.tourmalet.R

/**
 * String resource ids of the player's error messages; PlayerErrorHandler passes one to
 * ErrorDisplay.displayError, which shows that string.
 */
object PlayerErrorCodes {
    const val ERROR_CODE = R.string.ERROR_CODE
    const val GENERIC_ERROR = R.string.GENERIC_ERROR
    const val NETWORK_ERROR = R.string.NETWORK_ERROR
    const val STREAM_ERROR = R.string.STREAM_ERROR
    /**
     * A number in a constant's name is part of the resource name. The constant's value is the
     * generated resource id, not that number.
     */
    const val LICENSE_40001_ERROR = R.string.LICENSE_40001_ERROR
    const val LICENSE_40018_ERROR = R.string.LICENSE_40018_ERROR
    const val LICENSE_WITH_CODE_ERROR = R.string.LICENSE_WITH_CODE_ERROR
    const val LICENSE_OTHER_ERROR = R.string.LICENSE_OTHER_ERROR
    const val RESOURCE_10000_ERROR = R.string.RESOURCE_10000_ERROR
    const val RESOURCE_10001_ERROR = R.string.RESOURCE_10001_ERROR
    const val RESOURCE_10002_ERROR = R.string.RESOURCE_10002_ERROR
    const val RESOURCE_10003_ERROR = R.string.RESOURCE_10003_ERROR
    const val RESOURCE_10004_ERROR = R.string.RESOURCE_10004_ERROR
}
