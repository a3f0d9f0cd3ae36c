/*
 * Provides the Android main-thread scheduler through the SchedulerProvider abstraction.
 */
package cast.support

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

class MainThreadSchedulers : SchedulerProvider {
    override fun mainThread(): Scheduler {
        return AndroidSchedulers.mainThread()
    }
}
