/*
 * Exposes an editable code, a read-only loading flag and a way to submit the code.
 */
package linkdevice.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

interface LinkDeviceViewState {
    val isLoading: LiveData<Boolean>
    fun sendCode()
    val code: MutableLiveData<String>
}
