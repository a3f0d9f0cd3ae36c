package app.di16

import com.cytario.tourmalet.socialfeature.ui.view.ReactionsListFragment

/**
 * Declares one inject method, which accepts only a ReactionsListFragment.
 */
interface ViewInjector {
    fun inject(view: ReactionsListFragment)
}
