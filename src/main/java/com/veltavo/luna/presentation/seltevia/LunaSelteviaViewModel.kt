/*
 * Holds the public key and client id the page reads through the bridge, and three LiveData streams
 * that the fragment observes. start chooses which bundled asset page to load from a configuration
 * flag. postError and postToken ignore null and use postValue, so they can be called from any
 * thread.
 */
package com.veltavo.luna.presentation.seltevia

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.clientconfig.LunaConfigStore

class LunaSelteviaViewModel(
    private val lunaConfigurationDataStore: LunaConfigStore
) : ViewModel() {
    /**
     * The key starts as an empty string, not null. It stays that way until setPublicKey is called.
     */
    private var publicKey: String? = ""
    private var clientId: String? = null
    private val tokenLiveData: MutableLiveData<String> = MutableLiveData<String>()
    private val urlLiveData: MutableLiveData<String> = MutableLiveData<String>()
    private val errorLiveData: MutableLiveData<String> = MutableLiveData<String>()

    fun getErrorLiveData(): LiveData<String> = errorLiveData

    fun getListener(): LunaSelteviaFragment.Listener? {
        return null
    }

    fun getPublicKey(): String? {
        return publicKey
    }

    fun getClientId(): String? {
        return clientId
    }

    fun getUrlLiveData(): LiveData<String> = urlLiveData

    fun getTokenLiveData(): LiveData<String> = tokenLiveData

    fun postError(error: String?) {
        error?.let { errorLiveData.postValue(error) }
    }

    fun postToken(token: String?) {
        token?.let { tokenLiveData.postValue(token) }
    }

    fun setClientId(clientId: String?) {
        this.clientId = clientId
    }

    fun setPublicKey(publicKey: String?) {
        this.publicKey = publicKey
    }

    fun start() {
        // When the configuration flag is true, the other bundled page is loaded.
        if (lunaConfigurationDataStore.isForceSelteviaChallenge) {
            // Setting value directly must happen on the main thread. Here start runs from the
            // fragment's onViewCreated.
            urlLiveData.value = "file:///android_asset/seltevia-always-show.html"
        } else {
            urlLiveData.value = "file:///android_asset/seltevia.html"
        }
    }
}
