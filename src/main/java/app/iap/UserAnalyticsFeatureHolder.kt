/*
 * Keeps a SearchEventHandler, imported under an alias, as a private property.
 */
package app.iap

import app.analytics2.SearchEventHandler as UserAnalyticsFeature

class UserAnalyticsFeatureHolder(private val userAnalyticsFeature: UserAnalyticsFeature)
