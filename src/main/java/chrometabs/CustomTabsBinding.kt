package chrometabs

import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.cytario.tourmalet.baseui.ui.views.widget.CustomActivityChromeTabHelper

/**
 * Keeps the helper bound to the custom tabs service while owner is started.
 */
fun bindCustomTabsService(helper: CustomActivityChromeTabHelper, activity: Activity, owner: LifecycleOwner) {
    owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) = helper.bindCustomTabsService(activity)
        override fun onStop(owner: LifecycleOwner) = helper.unbindCustomTabsService(activity)
    })
}
