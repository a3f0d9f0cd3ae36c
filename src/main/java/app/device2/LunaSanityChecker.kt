/*
 * Watches Activity and Fragment lifecycles and restarts the app when a Luna screen comes up while
 * bribeRenMemoryDataSource holds no value. Activity creation either registers recursive fragment
 * callbacks, for FeatureGate activities that are enabled, or checks immediately, for other
 * BaseLunaActivity instances with isBackEnabled. Each non-NavHostFragment fragment then triggers
 * the check before attachment. Callbacks are unregistered when any FragmentActivity is destroyed.
 */
package app.device2

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import app.res.LunaSdk
import com.veltavo.luna.presentation.BaseLunaActivity
import timber.log.Timber
import util.signal.UnitSignal

class LunaSanityChecker(
    private val applicationRestarter: AppRestarter,
    private val bribeRenMemoryDataSource: UnitSignal,
) : ActivityLifecycleAdapter() {

    /**
     * A single shared instance, so the same object can be unregistered later on destroy.
     */
    private val fragmentCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentPreAttached(fm: FragmentManager, f: Fragment, context: Context) {
            checkFragmentPreAttached(f)
        }
    }

    /**
     * The check treats a missing value in bribeRenMemoryDataSource as "not initialized" and calls
     * restartApp() in that case.
     */
    private fun restartIfNotInitialized() {
        val isInitialized = bribeRenMemoryDataSource.hasValue()
        logger().d("is luna initialized? $isInitialized")
        if (!isInitialized) {
            logger().d("restarting...")
            applicationRestarter.restartApp()
        }
    }

    /**
     * The `true` argument also covers child fragments nested at any depth. Disabled gates register
     * nothing.
     */
    private fun registerFragmentCallbacks(activity: BaseLunaActivity, isLunaInitialized: Boolean) {
        logger().d("isLunaInitializedInFragment=$isLunaInitialized")
        if (isLunaInitialized) {
            activity.supportFragmentManager.registerFragmentLifecycleCallbacks(fragmentCallbacks, true)
        }
    }

    /* region activity callbacks */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        logger().d("onActivityCreated[${activity.hashCode()}]")
        logger().d("\t${activity::class.simpleName} is LunaSDK.InitializerActivity? ${activity is LunaSdk.FeatureGate}")
        if (activity is BaseLunaActivity) {
            // FeatureGate activities defer the check to their fragments. Other Luna activities
            // check only when isBackEnabled is true.
            when (activity) {
                is LunaSdk.FeatureGate -> registerFragmentCallbacks(activity, activity.isEnabled)
                else -> when {
                    activity.isBackEnabled -> restartIfNotInitialized()
                }
            }
        }
    }

    /**
     * Unregistering is attempted even when nothing was registered for this activity.
     */
    override fun onActivityDestroyed(activity: Activity) {
        logger().d("onActivityDestroyed[${activity.hashCode()}]")
        (activity as? FragmentActivity)?.run {
            supportFragmentManager?.unregisterFragmentLifecycleCallbacks(fragmentCallbacks)
        }
    }
    /* endregion */

    private fun checkFragmentPreAttached(fragment: Fragment) {
        logger().d("onFragmentPreAttached[${fragment.hashCode()}]")
        logger().d("\t${fragment::class.simpleName} is LunaSDK.InitializerFragment? false")
        // NavHostFragment is skipped, so only the destination fragments it hosts trigger the
        // check.
        when (fragment) {
            is NavHostFragment -> {}
            else -> restartIfNotInitialized()
        }
    }

    private fun logger(): Timber.Tree = Timber.tag("LunaSanityCheck")
}
