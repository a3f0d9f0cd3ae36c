/*
 * Extensions for Android views. They move a view into a new parent and iterate or breadth-first
 * search its children. They read action bar, cutout and status bar heights from the hosting
 * activity. They also attach a lifecycle-bound global layout listener. actionBarHeight and
 * notchHeight fall back to 0 when the activity or window data is missing.
 */
package app.device2

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import app.platform.getActivityFromView
import app.res.LayoutResIds
import com.veltavo.luna.utils.SafeOnGlobalLayoutListener
import java.util.LinkedList

/**
 * Detaches the view from any current parent first, since addView throws for a view that already
 * has one.
 */
fun ViewGroup.replaceView(view: View, params: ViewGroup.LayoutParams) {
    val parent = view.parent as? ViewGroup
    parent?.removeView(view)
    this.addView(view, params)
}

/**
 * Each iteration gets a fresh index-based iterator that reads childCount live, so adding or
 * removing children mid-iteration shifts or skips items.
 */
fun ViewGroup.childViews(): Iterable<View> = Iterable {
    object : Iterator<View> {
        private var childIndex = 0

        override fun next(): View {
            return getChildAt(childIndex++) ?: throw NoSuchElementException()
        }

        override fun hasNext(): Boolean {
            return childIndex < childCount
        }
    }
}

/**
 * Breadth-first: the receiver is checked first, then each level of children. The first view whose
 * class is tClass or a subclass wins, else null.
 */
fun <T : View> View.findViewOfType(tClass: Class<T>, ): T? {
    val queue = LinkedList<View>(listOf(this))
    while (queue.peek() != null) {
        val view = queue.poll()
        if (tClass.isAssignableFrom(view.javaClass)) {
            return tClass.cast(view)
        } else if (view is ViewGroup) {
            queue.addAll(view.childViews())
        }
    }
    return null
}

val View.actionBarHeight: Int
    get() {
        // Returns 0 when the activity is not an AppCompatActivity, or the support action bar is
        // absent or hidden.
        val appCompatActivity = this.getActivityFromView() as? AppCompatActivity ?: return 0
        var actionBarHeight = 0
        val supportActionBar = appCompatActivity.supportActionBar
        if (supportActionBar != null && supportActionBar.isShowing) {
            actionBarHeight = supportActionBar.height
        }
        return actionBarHeight
    }

val View.notchHeight: Int
    get() {
        var notchHeight = 0
        // Below API 28 this stays 0; from 28 it is the cutout's safe top inset, or 0 if any link
        // is null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            notchHeight = this.getActivityFromView()
                ?.window?.decorView?.rootWindowInsets?.displayCutout?.safeInsetTop ?: 0
        }
        return notchHeight
    }

val View.statusBarHeight: Int
    @TargetApi(Build.VERSION_CODES.R)
    get() {

        // From API 30 this is the root window's status-bar top inset, or 0 if any link is null.
        // Below that, it is the pixel size of LayoutResIds.resId.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return this.getActivityFromView()
                ?.window?.decorView?.rootWindowInsets?.getInsets(WindowInsets.Type.statusBars())?.top
                ?: 0
        }

        @SuppressLint("InternalInsetResource")
        val resId = LayoutResIds.resId
        return resources.getDimensionPixelSize(resId)
    }

fun View.observeLayoutChanges(
    viewLifecycle: LifecycleOwner,
    onLayoutChanges: () -> Unit,
    canStopListening: () -> Boolean = { true }
) {
    // By default canStopListening returns true; the listener receives the view's lifecycle rather
    // than the owner.
    SafeOnGlobalLayoutListener(
        viewLifecycle = viewLifecycle.lifecycle,
        onLayoutChanges = onLayoutChanges,
        canStopListening = canStopListening
    )
        .attach(this)
}
