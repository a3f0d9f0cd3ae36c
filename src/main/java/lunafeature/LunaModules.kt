package lunafeature

import android.app.Application
import android.content.Context
import androidx.fragment.app.FragmentManager
import app.factory.LunaSdkModule
import lunaidentity.LunaIdentifier

/**
 * Builds the two modules App hands to the watch component: the view module of one Luna view and the
 * module that registers the Luna component factories.
 */
object LunaModules {

    fun createViewModule(
        lunaIdentifier: LunaIdentifier,
        context: Context,
        fragmentManager: FragmentManager,
        hostResourceId: Int,
        initialRoute: String,
    ): LunaViewModule = LunaViewModule(lunaIdentifier, context, fragmentManager, hostResourceId, initialRoute)

    /**
     * LunaSdkModule takes nothing at construction; its bindings come from the graph it is installed in.
     */
    fun createSdkModule(application: Application): LunaSdkModule = LunaSdkModule()
}
