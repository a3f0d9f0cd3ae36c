package accountfeature.injection

import com.cytario.tourmalet.app.ui.profile.DeleteAccountFragment

/**
 * Takes the fragment instance whose dependencies the implementation supplies.
 */
interface DeleteAccountFragmentInjector {
  fun inject(target: DeleteAccountFragment)
}
