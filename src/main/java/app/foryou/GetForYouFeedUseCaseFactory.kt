package app.foryou

/**
 * Creates the for-you feed dependency of app.di.AppComponent.
 */
object GetForYouFeedUseCaseFactory {
    fun create(): GetForYouFeedUseCase = object : GetForYouFeedUseCase {}
}
