/*
 * Adds a wrapper over the lifecycle map transformation for LiveData that takes a lambda.
 */
package app.platform

import androidx.lifecycle.LiveData
import androidx.lifecycle.map

fun <T, R> LiveData<T>.mapLiveData(func: (T) -> R): LiveData<R> {
    return this.map {
        func(it)
    }
}
