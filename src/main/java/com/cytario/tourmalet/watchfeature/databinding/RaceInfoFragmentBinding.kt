/*
 * Finds the race info layout's views once. inflate builds race_info_fragment and passes it to
 * bind. bind looks up the toolbar, event header texts, tabs, pager, progress, error view and
 * button by id and hands them to the private constructor, so screens read fields instead of
 * searching the view tree.
 */
package com.cytario.tourmalet.watchfeature.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.cytario.tourmalet.watchfeature.R
import com.google.android.material.tabs.TabLayout

/**
 * View binding of the race info screen (layout race_info_fragment): the views the fragment looks
 * up, found once by id.
 */
class RaceInfoFragmentBinding private constructor(
    private val root: View,
    val toolbar: Toolbar,
    val eventDetails: View,
    val eventType: TextView,
    val nameView: TextView,
    val titleView: TextView,
    val valueView: TextView,
    val raceInfoTabs: TabLayout,
    val raceInfoViewPager: ViewPager2,
    val raceInfoProgress: View,
    val raceInfoError: View,
    val primaryButton: View,
) : ViewBinding {

    /**
     * Returns the view that bind was given.
     */
    override fun getRoot(): View = root

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): RaceInfoFragmentBinding {
            // Parent is used only for layout params here. The view is attached below, and only
            // when attachToParent is true and parent is not null.
            val root = inflater.inflate(R.layout.race_info_fragment, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * Works on any view inflated from race_info_fragment, whether it came from inflate or was
         * inflated elsewhere.
         */
        fun bind(root: View): RaceInfoFragmentBinding = RaceInfoFragmentBinding(
            root,
            root.findViewById(R.id.toolbar),
            root.findViewById(R.id.eventDetails),
            root.findViewById(R.id.eventType),
            root.findViewById(R.id.nameView),
            root.findViewById(R.id.titleView),
            root.findViewById(R.id.valueView),
            root.findViewById(R.id.raceInfoTabs),
            root.findViewById(R.id.raceInfoViewPager),
            root.findViewById(R.id.raceInfoProgress),
            root.findViewById(R.id.raceInfoError),
            root.findViewById(R.id.primaryButton),
        )
    }
}
