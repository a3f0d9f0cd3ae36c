package credentials.tracking

/**
 * Analytics for the add/update credentials screens: one call per screen shown or action taken.
 */
interface CredentialsTracker {
    fun trackAlreadyAddedConfirmation()
    fun trackLandingPage()
    fun trackSelection()
    fun trackSubmit()
    fun trackCancel()
    fun trackError()
    fun trackComplete()
    fun trackUpdateDetailsSuccess()
    fun trackBack()
    fun trackSkip()
    fun trackUpdateDetailsForm()
}

typealias AddCredentialsTracking = CredentialsTracker

typealias CredentialsAnalytics = CredentialsTracker
