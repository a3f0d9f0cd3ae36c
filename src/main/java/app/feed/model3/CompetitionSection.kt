/*
 * Pairs poll data with submitted and terms-read flags, a closing instant and a terms URL.
 */
package app.feed.model3

import java.time.Instant

data class CompetitionSection(
    val competitionData: PollSection,
    val isSubmitted: Boolean,
    val isTermsRead: Boolean,
    val closingDate: Instant,
    val termsUrl: String
)
