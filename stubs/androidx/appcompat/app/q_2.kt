// Stands in for the context-wrapping AppCompat delegate that BaseLunaActivity builds around the
// activity's own delegate (no AndroidX library provides it). It lives in this package because
// AppCompatDelegate's constructor is package-private.
package androidx.appcompat.app

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.util.AttributeSet
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.window.OnBackInvokedDispatcher
import androidx.appcompat.view.ActionMode
import androidx.appcompat.widget.Toolbar

/** Hands every call to [superDelegate], but passes each base context through [wrap] first. */
class q_2(
    private val superDelegate: AppCompatDelegate,
    private val wrap: (Context) -> Context,
) : AppCompatDelegate() {

    override fun attachBaseContext2(context: Context): Context =
        superDelegate.attachBaseContext2(wrap(context))

    @Suppress("DEPRECATION")
    override fun attachBaseContext(context: Context) = superDelegate.attachBaseContext(context)

    override fun getContextForDelegate(): Context? = superDelegate.contextForDelegate

    override fun setTheme(themeResId: Int) = superDelegate.setTheme(themeResId)

    override fun getLocalNightMode(): Int = superDelegate.localNightMode

    override fun getSupportActionBar(): ActionBar? = superDelegate.supportActionBar

    override fun setSupportActionBar(toolbar: Toolbar?) = superDelegate.setSupportActionBar(toolbar)

    override fun getMenuInflater(): MenuInflater = superDelegate.menuInflater

    override fun onCreate(savedInstanceState: Bundle?) = superDelegate.onCreate(savedInstanceState)

    override fun onPostCreate(savedInstanceState: Bundle?) = superDelegate.onPostCreate(savedInstanceState)

    override fun onConfigurationChanged(newConfig: Configuration?) = superDelegate.onConfigurationChanged(newConfig)

    override fun onStart() = superDelegate.onStart()

    override fun onStop() = superDelegate.onStop()

    override fun onPostResume() = superDelegate.onPostResume()

    override fun <T : View?> findViewById(id: Int): T? = superDelegate.findViewById(id)

    override fun setContentView(v: View?) = superDelegate.setContentView(v)

    override fun setContentView(resId: Int) = superDelegate.setContentView(resId)

    override fun setContentView(v: View?, lp: ViewGroup.LayoutParams?) = superDelegate.setContentView(v, lp)

    override fun addContentView(v: View?, lp: ViewGroup.LayoutParams?) = superDelegate.addContentView(v, lp)

    override fun setTitle(title: CharSequence?) = superDelegate.setTitle(title)

    override fun invalidateOptionsMenu() = superDelegate.invalidateOptionsMenu()

    override fun onDestroy() = superDelegate.onDestroy()

    override fun getDrawerToggleDelegate(): ActionBarDrawerToggle.Delegate? = superDelegate.drawerToggleDelegate

    override fun requestWindowFeature(featureId: Int): Boolean = superDelegate.requestWindowFeature(featureId)

    override fun hasWindowFeature(featureId: Int): Boolean = superDelegate.hasWindowFeature(featureId)

    override fun startSupportActionMode(callback: ActionMode.Callback): ActionMode? =
        superDelegate.startSupportActionMode(callback)

    override fun installViewFactory() = superDelegate.installViewFactory()

    override fun createView(parent: View?, name: String?, context: Context, attrs: AttributeSet): View? =
        superDelegate.createView(parent, name, context, attrs)

    override fun setHandleNativeActionModesEnabled(enabled: Boolean) =
        superDelegate.setHandleNativeActionModesEnabled(enabled)

    override fun isHandleNativeActionModesEnabled(): Boolean = superDelegate.isHandleNativeActionModesEnabled

    override fun onSaveInstanceState(outState: Bundle) = superDelegate.onSaveInstanceState(outState)

    override fun applyDayNight(): Boolean = superDelegate.applyDayNight()

    override fun setLocalNightMode(mode: Int) = superDelegate.setLocalNightMode(mode)

    override fun setOnBackInvokedDispatcher(dispatcher: OnBackInvokedDispatcher?) =
        superDelegate.setOnBackInvokedDispatcher(dispatcher)
}
