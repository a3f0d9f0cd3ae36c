/*
 * Returns the Firebase app registered under the given name, or the initializer's result when none
 * matches; locking on the provider keeps concurrent callers on one instance from interleaving
 * lookup and creation.
 */
package app.firebase

import android.content.Context
import com.google.firebase.FirebaseApp

class FirebaseAppProvider {

    fun getOrCreateApp(context: Context, name: String,
                       initializer: () -> FirebaseApp): FirebaseApp {
        return synchronized(this) {
            FirebaseApp.getApps(context).firstOrNull { it.name == name } ?: initializer()
        }
    }
}
