package host

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.test.platform.app.InstrumentationRegistry
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.InstrumentationConfiguration
import org.robolectric.internal.bytecode.Sandbox
import java.lang.reflect.Method

/**
 * Robolectric, starting the process as a device does: the content providers that the manifest declares
 * (Firebase's init provider) are created before the Application's onCreate. Only for the tests it runs:
 * the shared sandbox is set back once the application is up. The tests it runs share a sandbox of their own, so
 * static state carries from one to the next, as within one process; the activities that a test opened end with it
 * (TestActivities), as a device's do when the app's process goes, so that none of them lays out or takes the app's
 * updates during a later test.
 */
class DeviceRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
        InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method)).addInstrumentedPackage("host.process").build()

    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        val environment = (sandbox as AndroidSandbox).testEnvironment
        val installProviders = environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType)
        installProviders.invoke(environment, true)
        try {
            super.beforeTest(sandbox, method, bootstrappedMethod)
        } finally {
            installProviders.invoke(environment, false)
        }
        testActivities(bootstrappedMethod).getMethod("follow").invoke(null)
    }

    override fun afterTest(method: FrameworkMethod, bootstrappedMethod: Method) {
        try {
            testActivities(bootstrappedMethod).getMethod("endAll").invoke(null)
        } finally {
            super.afterTest(method, bootstrappedMethod)
        }
    }

    /** TestActivities as the sandbox loads it (the runner's own copy knows no Android classes). */
    private fun testActivities(bootstrappedMethod: Method): Class<*> =
        Class.forName(TestActivities::class.java.name, true, bootstrappedMethod.declaringClass.classLoader)
}

/** The activities of the running test that have not been destroyed, with how far each has come (created, started, resumed). */
object TestActivities : Application.ActivityLifecycleCallbacks {
    private val open = LinkedHashMap<Activity, Int>()

    @JvmStatic fun follow() {
        open.clear()
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(this)
    }

    /** Pauses, stops and destroys each, newest first, and takes its window away. */
    @JvmStatic fun endAll() {
        val instrumentation = InstrumentationRegistry.getInstrumentation()
        val performStop = Activity::class.java.getDeclaredMethod("performStop", Boolean::class.javaPrimitiveType, String::class.java).apply { isAccessible = true }
        val windowAdded = Activity::class.java.getDeclaredField("mWindowAdded").apply { isAccessible = true }
        open.entries.toList().asReversed().forEach { (activity, state) ->
            if (state >= 2) instrumentation.callActivityOnPause(activity)
            if (state >= 1) performStop.invoke(activity, false, "test end")
            instrumentation.callActivityOnDestroy(activity)
            if (windowAdded.getBoolean(activity)) activity.windowManager.removeViewImmediate(activity.window.decorView)
        }
        open.clear()
        // The ended activities' cancelled collectors leave their flows only when the main looper runs, before Robolectric clears it.
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) { open[activity] = 0 }
    override fun onActivityStarted(activity: Activity) { open[activity] = 1 }
    override fun onActivityResumed(activity: Activity) { open[activity] = 2 }
    override fun onActivityPaused(activity: Activity) { open[activity] = 1 }
    override fun onActivityStopped(activity: Activity) { open[activity] = 0 }
    override fun onActivityDestroyed(activity: Activity) { open.remove(activity) }
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
