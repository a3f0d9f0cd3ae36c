package app.di16

import com.cytario.tourmalet.socialfeature.ui.view.ReactionsFragment

/**
 * Declares one inject method that accepts a ReactionsFragment.
 */
interface ReactionsFragmentInjector {
    fun inject(reactionsFragment: ReactionsFragment)
}
