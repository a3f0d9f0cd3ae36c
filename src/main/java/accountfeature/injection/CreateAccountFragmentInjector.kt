/*
 * Declares a single inject method that takes a CreateAccountFragment as its target.
 */
package accountfeature.injection

import com.cytario.tourmalet.accountfeature.login.ui.CreateAccountFragment

interface CreateAccountFragmentInjector {
  fun inject(target: CreateAccountFragment)
}
