package app.auth.injection

import seltevia.SdkAuthState
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Holds shared auth values and the current auth state.
 */
class AuthGlobals
{
	companion object
	{
		val Values: MutableMap<String, String> = mutableMapOf()

		// Starts as Unauthenticated, so collectors get a value before any sign-in.
		val state: MutableStateFlow<SdkAuthState> = MutableStateFlow(SdkAuthState.Unauthenticated)
	}
}
