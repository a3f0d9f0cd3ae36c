package com.cytario.analytics.constants

import com.cytario.analytics.events.EventLabel

/** The feature an event belongs to, sent under "category". */
open class AnalyticsCategory(value: String) : EventLabel("category", value) {
    companion object {
        val PROCYCLING = AnalyticsCategory("procycling")
        val SUBSCRIPTION = AnalyticsCategory("subscription")
    }
}

/** The category of a list screen's tab selection. */
object AnalyticsCategoryType : AnalyticsCategory("category_type")

object FeedCategory : AnalyticsCategory("feed")

object TeamBikesCategory : AnalyticsCategory("team_bikes")

object TeamDetailsCategory : AnalyticsCategory("team_details")
