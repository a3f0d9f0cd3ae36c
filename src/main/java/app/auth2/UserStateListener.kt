package app.auth2

import app.auth.state.AuthState
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

object UserStateListener : FirebaseAuth.AuthStateListener {
    private var scope: CoroutineScope = GlobalScope
    /**
     * Starts as SignedOut, so collectors have a value before the first callback arrives.
     */
    private val authStateFlow = MutableStateFlow<AuthState>(AuthState.SignedOut)

    fun getAuthStateFlow(): StateFlow<AuthState> {
        return authStateFlow
    }

    // Publishes the current user, or SignedOut when there is none.
    override fun onAuthStateChanged(firebaseAuth: FirebaseAuth) {
        // The emission runs in a new coroutine started undispatched, so the flow changes before
        // this callback returns.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            firebaseAuth.currentUser?.let {
                authStateFlow.emit(AuthState.SignedInUser(it))
            } ?: authStateFlow.emit(AuthState.SignedOut)
        }
    }
}
