// Stand-in for the push registration service (the Google Play services side of Firebase Cloud Messaging, absent
// here): a Firebase component providing FirebaseInstanceIdInternal, which FirebaseMessaging (served, 25.0.1) takes
// when present and asks for its token. Each installation of the app gets an id and a token, kept in
// SharedPreferences per FirebaseApp; deleteToken issues a new token and tells the new-token listeners (FirebaseMessaging
// hands it to the app's messaging service). No push is ever sent: there is no messaging server.
package pushtoken

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.components.Dependency
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

/** Found by FirebaseApp through the manifest's ComponentDiscoveryService entry. */
class PushTokenRegistrar : ComponentRegistrar {
    override fun getComponents(): List<Component<*>> = listOf(
        Component.builder(FirebaseInstanceIdInternal::class.java)
            .add(Dependency.required(FirebaseApp::class.java))
            .factory { PushTokens(it.get(FirebaseApp::class.java)) }
            .build()
    )
}

/** The installation's push id and token. */
class PushTokens(app: FirebaseApp) : FirebaseInstanceIdInternal {
    private val store = app.applicationContext
        .getSharedPreferences("pushtoken." + app.persistenceKey, Context.MODE_PRIVATE)
    private val listeners = CopyOnWriteArrayList<FirebaseInstanceIdInternal.NewTokenListener>()

    @Synchronized override fun getId(): String = store.getString(ID, null)
        ?: UUID.randomUUID().toString().also { store.edit().putString(ID, it).commit() }

    @Synchronized override fun getToken(): String = store.getString(TOKEN, null) ?: issue()

    override fun getTokenTask(): Task<String> = Tasks.forResult(getToken())

    override fun deleteToken(senderId: String, scope: String) {
        val fresh = synchronized(this) { issue() }
        listeners.forEach { it.onNewToken(fresh) }
    }

    override fun addNewTokenListener(listener: FirebaseInstanceIdInternal.NewTokenListener) {
        listeners += listener
    }

    private fun issue(): String =
        "${getId()}:${UUID.randomUUID()}".also { store.edit().putString(TOKEN, it).commit() }

    private companion object {
        const val ID = "id"
        const val TOKEN = "token"
    }
}
