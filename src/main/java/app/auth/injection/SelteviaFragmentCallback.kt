/*
 * A fun interface taking a SelteviaFragment, so a lambda can act as the injector.
 */
package app.auth.injection

import com.cytario.teide.authentication.ui.SelteviaFragment

fun interface SelteviaFragmentCallback
{
	fun inject(fragment: SelteviaFragment)
}
