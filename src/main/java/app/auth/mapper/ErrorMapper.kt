package app.auth.mapper

import okhttp3.ResponseBody

/**
 * Maps an error response body to an exception.
 */
interface ErrorMapper {
    /**
     * errorBody may be null; the exception is returned for the caller to throw.
     */
    fun parseError(errorBody: ResponseBody?): Exception
}
