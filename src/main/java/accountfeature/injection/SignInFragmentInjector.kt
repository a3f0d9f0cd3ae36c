/*
 * Declares a single inject method that takes a SignInFragment as its target.
 */
package accountfeature.injection

import com.cytario.tourmalet.accountfeature.login.ui.SignInFragment

interface SignInFragmentInjector {
  fun inject(target: SignInFragment)
}
