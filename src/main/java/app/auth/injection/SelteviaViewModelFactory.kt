package app.auth.injection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import auth.usecase.SelteviaConfigUseCase
import auth.usecase.SelteviaTokenWriteUseCase
import auth.viewmodel.SelteviaViewModel

class SelteviaViewModelFactory(

	private val selteviaConfigUseCase: SelteviaConfigUseCase,
	private val selteviaWriteUseCase: SelteviaTokenWriteUseCase,

	private val webViewPath: String,

	private val publicKey: String

) : ViewModelProvider.Factory
{
	// Takes only the per-screen strings; the use cases come from the outer factory's constructor.
	interface SelteviaViewModelAssistedFactory
	{
		fun create(
			webViewPath: String,
			publicKey: String
		): SelteviaViewModelFactory
	}
	
	override fun <T : ViewModel> create(modelClass: Class<T>): T
	{
		// Builds an SelteviaViewModel for any modelClass, so only SelteviaViewModel may be requested;
		// arguments are positional, write use case before config.
		@Suppress("UNCHECKED_CAST")
		return SelteviaViewModel(
			selteviaWriteUseCase,
			selteviaConfigUseCase,
			webViewPath,
			publicKey
		) as T
	}
}
