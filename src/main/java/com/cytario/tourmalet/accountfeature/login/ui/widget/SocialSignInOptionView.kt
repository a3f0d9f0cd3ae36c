/*
 * Shows a two-button sign-in bar that checks for a connection before each sign-in attempt.
 * Construction inflates the bar into this layout, injects the connection checker and then wires
 * the buttons: the positive button calls the Facebook listener and the negative button calls the
 * Google listener. When there is no connection, a general error message is pushed into a LiveData
 * that callers observe through getSignInFailed, and no listener is called.
 */
package com.cytario.tourmalet.accountfeature.login.ui.widget

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import app.binding2.ButtonBarBinding
import accountfeature.injection.SocialSignInOptionViewComponent as AccountFeatureComponent
import javax.inject.Inject
import connectivity.InternetConnectionChecker
import resources.LayoutIds

class SocialSignInOptionView(context: Context, attributes: AttributeSet) : LinearLayout(context, attributes) {

    /**
     * Passing true attaches the bar as a child of this layout. Property initializers run before
     * init, so the binding already exists when the click listeners are set.
     */
    val binding =
            ButtonBarBinding.inflate(LayoutInflater.from(context), this, true)
    private var googleSignInListener: ((googleAccount: GoogleSignInAccount?, error: Uri?) -> Unit)? =
            null
    private var facebookSignInListener: ((fbAccount: LoginResult?, error: Uri?) -> Unit)? = null
    /**
     * Only showError writes this; callers see it read-only through getSignInFailed.
     */
    private val signInFailed = MutableLiveData<String>()

    @Inject
    lateinit var internetConnection: InternetConnectionChecker

    init {
        // This inject call is what fills the lateinit internetConnection, and both click handlers
        // read it. It must therefore run before any click arrives.
        AccountFeatureComponent.builder().context(context).build().inject(this)
        binding.positiveButton.setOnClickListener {
            if (!internetConnection.isConnected()) {
                showError(context.getString(LayoutIds.message_error_general))
            } else {
                // The listener always receives two nulls here. If no listener has been registered,
                // a connected click does nothing.
                facebookSignInListener?.invoke(null, null)
            }
        }

        binding.negativeButton.setOnClickListener {
            if (!internetConnection.isConnected()) {
                showError(context.getString(LayoutIds.message_error_general))
            } else {
                googleSignInListener?.invoke(null, null)
            }
        }
    }

    /**
     * Each call replaces the previous Google listener, so only one is kept at a time.
     */
    fun setGoogleSignInListener(listener: (googleAccount: GoogleSignInAccount?, error: Uri?) -> Unit) {
        googleSignInListener = listener
    }

    fun setFacebookSignInListener(listener: (fbAccount: LoginResult?, error: Uri?) -> Unit) {
        facebookSignInListener = listener
    }

    /**
     * A null message is dropped and the last value stays. A repeated message is set again, so
     * observers are notified again.
     */
    fun showError(message: String?) {
        if (message != null) {
            signInFailed.value = message
        }
    }

    fun getSignInFailed(): LiveData<String> {
        return signInFailed
    }


}
