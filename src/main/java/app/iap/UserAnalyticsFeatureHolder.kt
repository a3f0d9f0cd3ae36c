package app.iap

import app.analytics2.UserAnalyticsFeature

/**
 * Holds the UserAnalyticsFeature given at construction; this class declares no members.
 */
class UserAnalyticsFeatureHolder(private val userAnalyticsFeature: UserAnalyticsFeature)
