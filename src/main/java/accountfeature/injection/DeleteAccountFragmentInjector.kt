/*
 * Declares a single inject method that takes a DeleteAccountFragment as its target.
 */
package accountfeature.injection

import com.cytario.tourmalet.accountfeature.deleteaccount.ui.fragment.DeleteAccountFragment

interface DeleteAccountFragmentInjector {
  fun inject(target: DeleteAccountFragment)
}
