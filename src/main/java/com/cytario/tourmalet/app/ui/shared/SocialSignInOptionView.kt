/*
 * A sign-in panel with Facebook and Google buttons that checks connectivity before passing each
 * click to a listener the caller sets. The constructor inflates the layout, gets the
 * ConnectivityManager from a Dagger component, then wires both buttons. Listeners can be set
 * later, because a click reads the nullable fields only when it happens. Errors, including having
 * no connection, reach observers through signInFailed.
 */
package com.cytario.tourmalet.app.ui.shared

import android.content.Context
import android.net.ConnectivityManager
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.facebook.login.g
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.cytario.teide.network.di.NetworkModule
import com.cytario.teide.network.util.NetworkUtil
import com.cytario.tourmalet.R
import com.cytario.tourmalet.app.databinding.ViewSocialSignInBinding
import com.cytario.tourmalet.app.di.DaggerSocialSignInComponent
import com.cytario.tourmalet.app.extensions.application

class SocialSignInOptionView : LinearLayout {

    /**
     * Filled by the inject call in the constructor, before any click listener is attached.
     */
    lateinit var connectivityManager: ConnectivityManager

    /**
     * Property initializers run before the constructor body, so the binding already exists when
     * the buttons are wired.
     */
    val binding: ViewSocialSignInBinding = ViewSocialSignInBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Null until a setter is called, and while it stays null a connected click does nothing.
     */
    private var googleSignInListener: ((account: GoogleSignInAccount?, lottieAnimationUri: Uri?) -> Unit)? = null
    private var facebookSignInListener: ((loginResult: g?, lottieAnimationUri: Uri?) -> Unit)? = null
    private val _signInFailed = MutableLiveData<String>()

    val signInFailed: LiveData<String>
        get() = _signInFailed

    constructor(context: Context, attributes: AttributeSet) : super(context, attributes) {
        DaggerSocialSignInComponent.builder().appComponent(context.application().appComponent).networkModule(NetworkModule(context)).build().inject(this)

        binding.run {
            facebookSignInButton.setOnClickListener {
                // With no connection the listener is skipped and the message goes to signInFailed
                // instead.
                if (NetworkUtil.isConnected(connectivityManager)) {
                    val lottieAnimationUri: Uri? = null
                    facebookSignInListener?.invoke(null, lottieAnimationUri)
                } else {
                    showError(context.getString(R.string.messageNoInternetConnection))
                }
            }

            googleSignInButton.setOnClickListener {
                if (NetworkUtil.isConnected(connectivityManager)) {
                    val lottieAnimationUri: Uri? = null
                    googleSignInListener?.invoke(null, lottieAnimationUri)
                } else {
                    showError(context.getString(R.string.messageNoInternetConnection))
                }
            }
        }
    }

    fun setFacebookSignInListener(listener: (loginResult: g?, lottieAnimationUri: Uri?) -> Unit) {
        facebookSignInListener = listener
    }

    fun setGoogleSignInListener(listener: (account: GoogleSignInAccount?, lottieAnimationUri: Uri?) -> Unit) {
        googleSignInListener = listener
    }

    /**
     * A null error is ignored. The value is set directly, which LiveData allows only on the main
     * thread.
     */
    fun showError(error: String?) {
        error?.let { _signInFailed.value = it }
    }
}
