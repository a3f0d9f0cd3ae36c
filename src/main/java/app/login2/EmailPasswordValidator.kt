/*
 * Checks that neither the email nor the password is empty or whitespace-only, timing the check
 * with a performance trace, and returns the outcome as a ProcessState.
 */
package app.login2

import perf.PerfTracer
import authstate.ProcessState

internal class EmailPasswordValidator {
    fun validate(email: String, password: String): ProcessState {
        val trace = PerfTracer.startTrace("UC_EmptyEmailAndPasswordFieldValidation")
        val validLoginInfo = email.isNotEmpty() &&
            email.isNotBlank() &&
            password.isNotEmpty() &&
            password.isNotBlank()
        // Both fields filled gives Stopped; any empty or blank field, such as "  ", gives Started.
        val state = if (validLoginInfo) ProcessState.Stopped else ProcessState.Started
        trace.stop()
        return state
    }
}
