/*
 * Gives Kotlin's internal PlatformImplementations an addSuppressed that calls
 * Throwable.addSuppressed when the Android SDK level allows it, and falls back to the superclass
 * otherwise.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.util.suppress

import kotlin.internal.PlatformImplementations

/**
 * Suppressor that is backwards compatible with pre-KitKat Android.
 *
 * @see Throwable.addSuppressed
 */
open class ThrowableSuppressor : PlatformImplementations() {
    override fun addSuppressed(cause: Throwable, exception: Throwable) {
        // API level 19 (KitKat) is the first to support Throwable.addSuppressed
        if (AndroidSdkVersion.isAtLeast(19)) {
            cause.addSuppressed(exception)
        } else {
            super.addSuppressed(cause, exception)
        }
    }

    private object AndroidSdkVersion {
        /**
         * Read by reflection so this also runs off Android; a missing class, any failure or a
         * non-positive value leaves it null.
         */
        val sdkInt: Int? = try {
            val buildVersion = Class.forName("android.os.Build\$VERSION")
            (buildVersion.getField("SDK_INT")[null] as? Int)
                ?.takeIf { it > 0 }
        } catch (th: Throwable) {
            null
        }

        fun isAtLeast(sdkVersion: Int): Boolean {
            // A null level counts as new enough, so off Android the platform addSuppressed is
            // used.
            return sdkInt == null || sdkInt >= sdkVersion
        }
    }
}
