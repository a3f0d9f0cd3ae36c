package app.module

import com.bugsnag.android.y_2

class SystemInfoModule constructor(contextModule: ContextModule) :
    LazyModule() {
    /**
     * Built eagerly at construction, so runOnBackground has nothing to force here.
     */
    val storageManager = y_2.c(contextModule.appContext)
    val activityManager = y_2.a(contextModule.appContext)
}
