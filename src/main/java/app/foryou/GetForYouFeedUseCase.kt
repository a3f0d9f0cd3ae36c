package app.foryou

/**
 * The for-you feed dependency app.di.AppComponent is built with (its builder's setGetForYouFeedUseCase).
 */
interface GetForYouFeedUseCase
