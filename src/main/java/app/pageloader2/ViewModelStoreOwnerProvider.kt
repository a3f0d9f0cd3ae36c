/*
 * Exposes the lifecycle owner and view model store that page code binds to.
 */
package app.pageloader2

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner

interface ViewModelStoreOwnerProvider {
    val pageLifecycleOwner: LifecycleOwner
    val viewModelStoreOwner: ViewModelStoreOwner
}
