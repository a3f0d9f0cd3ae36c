package android.activity

import android.app.Activity
import android.view.View

/**
 * This function retrieves the root view of an activity
 * @return The root view of the activity
 */
fun Activity.getRootView2(): View {
    // rootView of the content frame is the window's top view, including decor.
    return findViewById<View>(android.R.id.content).rootView
}
