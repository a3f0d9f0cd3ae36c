package app.languages.di

import com.cytario.tourmalet.languagesfeature.ui.LanguagesFragment

/**
 * Injects the dependencies of a [LanguagesFragment].
 */
interface LanguagesFragmentInjector {
    /**
     * Implementations fill the dependencies of the given fragment.
     */
    fun inject(fragment: LanguagesFragment)
}
