/*
 * Wraps class lookup, method lookup and method invocation so that each returns null instead of
 * throwing. Every method first returns null if CrashReporter has recorded a crash for this class.
 * Expected reflection failures map silently to null: a missing class, a missing method, or an
 * access or invocation error. Any other Throwable is reported and also yields null. Calls can be
 * chained from a class lookup to a method lookup to invokeMethod, with a null check at each step.
 */
package app.billing3

import android.content.Context
import crash.CrashReporter
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

object ReflectionUtils {
    @JvmStatic
    fun findClass(className: String): Class<*>? {
        if (CrashReporter.isReported(ReflectionUtils::class.java)) return null
        try {
            return try {
                // Class.forName resolves through this class's own loader and also initializes the
                // class; loadClass2 resolves through the context's loader instead.
                Class.forName(className)
            } catch (exception: ClassNotFoundException) {
                null
            }
        } catch (crashReportEvent: Throwable) {
            CrashReporter.reportCrash(crashReportEvent, ReflectionUtils::class.java)
            return null
        }
    }

    @JvmStatic
    fun loadClass2(context: Context, className: String): Class<*>? {
        if (CrashReporter.isReported(ReflectionUtils::class.java)) return null
        try {
            return try {
                // ClassLoader.loadClass does not run the class's static initializers.
                context.classLoader.loadClass(className)
            } catch (exception: ClassNotFoundException) {
                null
            }
        } catch (crashReportEvent: Throwable) {
            CrashReporter.reportCrash(crashReportEvent, ReflectionUtils::class.java)
            return null
        }
    }

    @JvmStatic
    fun findDeclaredMethod(clazz: Class<*>, methodName: String, vararg args: Class<*>): Method? {
        if (CrashReporter.isReported(ReflectionUtils::class.java)) return null
        return try {
            try {
                // Finds methods of any visibility declared on clazz itself, but not inherited
                // ones.
                clazz.getDeclaredMethod(methodName, *args)
            } catch (exception: NoSuchMethodException) {
                null
            }
        } catch (crashReportEvent: Throwable) {
            CrashReporter.reportCrash(crashReportEvent, ReflectionUtils::class.java)
            null
        }
    }

    @JvmStatic
    fun findPublicMethod(clazz: Class<*>, methodName: String, vararg args: Class<*>): Method? {
        if (CrashReporter.isReported(ReflectionUtils::class.java)) return null
        return try {
            try {
                // Finds public methods only, including those inherited from superclasses and
                // interfaces.
                clazz.getMethod(methodName, *args)
            } catch (exception: NoSuchMethodException) {
                null
            }
        } catch (crashReportEvent: Throwable) {
            CrashReporter.reportCrash(crashReportEvent, ReflectionUtils::class.java)
            null
        }
    }

    @JvmStatic
    fun invokeMethod(clazz: Class<*>, method: Method, obj: Any?, vararg args: Any?): Any? {
        if (CrashReporter.isReported(ReflectionUtils::class.java)) return null
        return try {
            // If obj is not an instance of clazz, cast throws ClassCastException, which the outer
            // handler reports. A null obj passes through unchanged, as a static method needs.
            val target = if (obj != null) clazz.cast(obj) else obj
            try {
                method.invoke(target, *args)
            } catch (reflectException: IllegalAccessException) {
                // An exception thrown inside the invoked method arrives wrapped in
                // InvocationTargetException and is swallowed. A null result therefore cannot be
                // told apart from a method that returned null or void.
                null
            } catch (reflectException: InvocationTargetException) {
                null
            }
        } catch (crashReportEvent: Throwable) {
            CrashReporter.reportCrash(crashReportEvent, ReflectionUtils::class.java)
            null
        }
    }
}
