package platform

import androidx.lifecycle.LiveData
import androidx.lifecycle.map

/**
 * Maps every value of this LiveData with [transform].
 */
fun <X, Y> LiveData<X>.mapLiveData(transform: (X) -> Y): LiveData<Y> = map(transform)
