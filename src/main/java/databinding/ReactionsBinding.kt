/*
 * Wraps the reactions layout and holds its toolbar, tab strip and ViewPager2 as typed fields. It
 * also has two plain slots for a view model and a lifecycle owner. Setting either slot starts no
 * observation or other work in this class; callers read the values back.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.cytario.tourmalet.R
import com.google.android.material.tabs.TabLayout
import feed.viewmodel.ReactionsViewModel

/**
 * Binding of the reactions breakdown screen (layout reactions): toolbar, reaction tabs and their
 * pager, and the screen's view model and lifecycle owner as the layout's variables.
 */
class ReactionsBinding private constructor(
    private val root: LinearLayout,
    val toolbar: Toolbar,
    val tabLayout: TabLayout,
    val viewPager: ViewPager2,
) : ViewBinding {

    /**
     * Only stores the reference. Nothing in this class reads it.
     */
    var viewModel: ReactionsViewModel? = null

    var lifecycleOwner: LifecycleOwner? = null
        private set

    /**
     * The setter is private, so this method is the only way to change lifecycleOwner.
     */
    fun setLifecycleOwner(owner: LifecycleOwner?) {
        lifecycleOwner = owner
    }

    override fun getRoot(): LinearLayout = root

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ReactionsBinding {
            val root = inflater.inflate(R.layout.reactions, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * The root must be a LinearLayout that contains the toolbar, tabLayout and viewPager ids.
         * Otherwise the cast fails.
         */
        fun bind(root: View): ReactionsBinding = ReactionsBinding(
            root as LinearLayout,
            root.findViewById(R.id.toolbar),
            root.findViewById(R.id.tabLayout),
            root.findViewById(R.id.viewPager),
        )
    }
}
