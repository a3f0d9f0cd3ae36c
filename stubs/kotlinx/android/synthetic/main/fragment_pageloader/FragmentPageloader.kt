// Stands in for the views that the kotlin-android-extensions plugin (not served for Kotlin 2.2)
// generated for layout fragment_pageloader: extension properties on a fragment that find the
// views of its layout by id.
package kotlinx.android.synthetic.main.fragment_pageloader

import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.cytario.tourmalet.R

val Fragment.swipeRefresh: SwipeRefreshLayout
    get() = requireView().findViewById(R.id.swipeRefresh)

val Fragment.pageContent: View
    get() = requireView().findViewById(R.id.pageContent)

val Fragment.errorOverlayContainer: ViewGroup
    get() = requireView().findViewById(R.id.errorOverlayContainer)

val Fragment.progressSpinner: ProgressBar
    get() = requireView().findViewById(R.id.progressSpinner)
