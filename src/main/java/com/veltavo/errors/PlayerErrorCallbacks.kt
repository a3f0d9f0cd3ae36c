/*
 * Actions the error screen can trigger: retry, dismiss and cast change.
 */
package com.veltavo.errors

interface PlayerErrorCallbacks {
    fun onRetryRequested()
    fun dismissError()
    fun onCastStateChanged()
}
