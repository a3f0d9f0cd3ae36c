package views

import android.util.DisplayMetrics
import android.view.View

/** The display metrics of the resources this view was created with. */
fun View.getDisplayMetrics(): DisplayMetrics = resources.displayMetrics
