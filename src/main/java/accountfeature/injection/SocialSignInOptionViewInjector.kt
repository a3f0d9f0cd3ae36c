/*
 * Declares an inject method for a SocialSignInOptionView, along with a nested Builder whose
 * setContext takes a Context and chains into build, which returns the injector.
 */
package accountfeature.injection

import android.content.Context
import com.cytario.tourmalet.accountfeature.login.ui.widget.SocialSignInOptionView

interface SocialSignInOptionViewInjector {
  fun inject(target: SocialSignInOptionView)

  interface Builder {
    fun setContext(context: Context): Builder

    fun build(): SocialSignInOptionViewInjector
  }
}
