package com.cytario.tourmalet.navigation.fragment

import androidx.fragment.app.Fragment

/**
 * Base for screens that tell the host activity what the back button does on them. The activity
 * reads getNavConfig(); a screen overrides navConfig() or getNavigationStyle() to change it.
 */
abstract class BaseNavigationFragment : Fragment() {

    sealed class FragmentNavConfig {
        /** The activity's usual back handling. */
        object Default : FragmentNavConfig()

        /** The screen is a root: back closes the activity. */
        object Root : FragmentNavConfig()

        /** Back closes the activity. */
        object Finish : FragmentNavConfig()

        /** The screen handles back itself and implements BackPressHandler. */
        object CustomBack : FragmentNavConfig()
    }

    open fun navConfig(): FragmentNavConfig = FragmentNavConfig.Default

    open fun getNavigationStyle(): FragmentNavConfig = navConfig()

    fun getNavConfig(): FragmentNavConfig = getNavigationStyle()
}
