/*
 * Declares the accessors a dependency graph exposes for mention tracking and fetching.
 */
package app.di.module

import app.mentions.domain.MentionsFetcher
import app.mentions.domain.MentionsSummaryFetcher
import mention2.MentionTracker

interface AppComponent {
    fun tracker(): MentionTracker

    fun settings(): MentionsSummaryFetcher

    fun dataSource(): MentionsFetcher
}
