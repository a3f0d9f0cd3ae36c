/*
 * Declares a single inject method that takes an EditProfileFragment as its target.
 */
package accountfeature.injection

import com.cytario.tourmalet.accountfeature.profile.ui.EditProfileFragment

interface EditProfileFragmentInjector {
  fun inject(target: EditProfileFragment)
}
