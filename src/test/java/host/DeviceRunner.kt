package host

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.InstrumentationConfiguration
import org.robolectric.internal.bytecode.Sandbox
import java.lang.reflect.Method

/**
 * Robolectric, starting the process as a device does: the content providers that the manifest declares
 * (Firebase's init provider) are created before the Application's onCreate. Only for the tests it runs:
 * the shared sandbox is set back once the application is up. The tests it runs get a sandbox of their own, so the
 * app starts from fresh static state, as a new process does, and leaves none behind for the other tests.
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
    }
}
