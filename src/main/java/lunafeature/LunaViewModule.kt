package lunafeature

import android.content.Context
import androidx.fragment.app.FragmentManager
import dagger.Module
import dagger.Provides
import javax.inject.Named
import lunaidentity.LunaIdentifier

/**
 * What one Luna view is built for: the watch page it shows, the fragment manager and container its pages
 * are placed in, and the route it opens on (empty for the page's own start route).
 */
@Module
class LunaViewModule(
    private val lunaIdentifier: LunaIdentifier,
    private val context: Context,
    private val fragmentManager: FragmentManager,
    private val hostResourceId: Int,
    private val initialRoute: String,
) {
    @Provides
    fun provideLunaIdentifier(): LunaIdentifier = lunaIdentifier

    @Provides
    fun provideContext(): Context = context

    @Provides
    fun provideFragmentManager(): FragmentManager = fragmentManager

    @Provides
    @Named(HOST_RESOURCE_ID)
    fun provideHostResourceId(): Int = hostResourceId

    @Provides
    @Named(INITIAL_ROUTE)
    fun provideInitialRoute(): String = initialRoute

    companion object {
        const val HOST_RESOURCE_ID = "lunaHostResourceId"
        const val INITIAL_ROUTE = "lunaInitialRoute"
    }
}
