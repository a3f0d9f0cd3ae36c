/*
 * Bridges an RxJava Observable to a LiveData observed by lifecycle-aware components.
 */
package app.device2

import androidx.lifecycle.LiveData
import androidx.lifecycle.toLiveData
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable

/**
 * LATEST keeps only the newest item when the observer lags, dropping older ones.
 */
fun <T : Any> Observable<T>.toLiveData(): LiveData<T> =
    toFlowable(BackpressureStrategy.LATEST).toLiveData()
