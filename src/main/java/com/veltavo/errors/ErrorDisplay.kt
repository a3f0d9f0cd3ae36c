/*
 * Contract for drawing an error with its code, button and cast state.
 */
package com.veltavo.errors

interface ErrorDisplay {
    fun displayError(errorCode: Int, showButton: Boolean, message: String, isCasting: Boolean)
}
