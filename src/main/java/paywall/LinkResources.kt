package paywall

/**
 * The links a paywall card carries: the link names its legal text annotates and opens
 * (SubscriptionEpoxyGroup opens "terms" and "privacy" from their remote-config URLs).
 */
object LinkResources {
    const val TERMS_AND_CONDITIONS = "terms"
    const val PRIVACY_POLICY = "privacy"
}
