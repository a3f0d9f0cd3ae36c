/*
 * Returns ProfileAggregateHolder as the ProfileAggregateManager; the class is open so a subclass
 * can supply another one.
 */
package app.auth.injection

import auth.usecase.ProfileAggregateHolder
import auth.usecase.ProfileAggregateManager

open class AuthUseCaseProvider
{
	open fun provideUseCaseFactory(): ProfileAggregateManager =
		ProfileAggregateHolder
}
