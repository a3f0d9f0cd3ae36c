package app.feature

/**
 * The feature component app.di6.AppComponent depends on (set through its builder's setFeatureComponent).
 */
interface FeatureComponent
