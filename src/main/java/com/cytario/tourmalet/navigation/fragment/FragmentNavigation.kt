package com.cytario.tourmalet.navigation.fragment

/**
 * A fragment that names the navigation destination it stands for.
 */
interface FragmentNavigation {

    /** The destination this fragment shows, or null when it names none. */
    val navigationTarget: Target?

    enum class Target {
        Welcome
    }
}
