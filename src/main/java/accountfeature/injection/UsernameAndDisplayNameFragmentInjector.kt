/*
 * Declares one injector with two entry points: one takes a UsernameFragment and the other takes a
 * DisplayNameFragment.
 */
package accountfeature.injection

import com.cytario.tourmalet.accountfeature.onboarding.ui.DisplayNameFragment
import com.cytario.tourmalet.accountfeature.onboarding.ui.UsernameFragment

interface UsernameAndDisplayNameFragmentInjector {
  fun injectUsername(target: UsernameFragment)

  fun injectDisplayName(target: DisplayNameFragment)
}
