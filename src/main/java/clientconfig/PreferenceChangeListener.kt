package clientconfig

import android.content.SharedPreferences
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Registered on a SharedPreferences file; turns each change into a stream per key of the value
 * stored after the change. A removed key emits nothing.
 */
class PreferenceChangeListener : SharedPreferences.OnSharedPreferenceChangeListener {

    private val changes = PublishSubject.create<Pair<String, Any>>()

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        if (key == null) return
        val value = sharedPreferences.all[key] ?: return
        changes.onNext(key to value)
    }

    @Suppress("UNCHECKED_CAST")
    fun <TYPE> observeKey(key: String): Observable<TYPE> =
        changes.filter { it.first == key }.map { it.second as TYPE }
}
