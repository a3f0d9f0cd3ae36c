// Stand-in for OneTrust's OTLogger: writes to the Android log.
package com.onetrust.otpublishers.headless.Internal.Log;

import android.util.Log;

public final class OTLogger {
    private OTLogger() {
    }

    /** Logs message under tag at an android.util.Log priority (4 info, 6 error), under the name the app calls. */
    public static void a(int priority, String tag, String message) {
        Log.println(priority, tag, message);
    }
}
