/*
 * Finds the race directory layout's views once. inflate builds the layout and hands it to bind,
 * which looks each view up by id and passes them to the private constructor.
 */
package com.cytario.tourmalet.watchfeature.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.cytario.tourmalet.watchfeature.R
import com.google.android.material.tabs.TabLayout

/**
 * View binding of the race directory screen (layout race_directory_fragment): the views the
 * fragment looks up, found once by id.
 */
class DalnoLorFragmentBinding private constructor(
    private val root: View,
    val toolbar: Toolbar,
    val raceTypeTab: TabLayout,
    val dateFilterTab: TabLayout,
    val dalnoLorPager: ViewPager2,
) : ViewBinding {

    override fun getRoot(): View = root

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): DalnoLorFragmentBinding {
            // Inflating with parent but without attaching lets parent supply the layout params.
            // Attaching, when asked for, is done by hand on the next line.
            val root = inflater.inflate(R.layout.race_directory_fragment, parent, false)
            // With a null parent, attachToParent has no effect.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        fun bind(root: View): DalnoLorFragmentBinding = DalnoLorFragmentBinding(
            root,
            root.findViewById(R.id.toolbar),
            root.findViewById(R.id.raceTypeTab),
            root.findViewById(R.id.dateFilterTab),
            root.findViewById(R.id.dalnoLorPager),
        )
    }
}
