/*
 * Looks up the storage and activity system services from the app context eagerly at construction;
 * either may come back null.
 */
package app.module

import android.app.ActivityManager
import android.os.storage.StorageManager

class SystemInfoModule constructor(contextModule: ContextModule) :
    LazyModule() {
    val storageManager = contextModule.appContext.getSystemService(StorageManager::class.java)
    val activityManager = contextModule.appContext.getSystemService(ActivityManager::class.java)
}
