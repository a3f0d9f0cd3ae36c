/*
 * Builds competition question records from a raw document map and a list of question data. Every
 * question gets the same closing date and terms URL, both read from that document. The closing
 * date is required, while the terms URL is optional.
 */
package app.feed.mapper

import app.competition.CompetitionQuestionData
import app.competition.QuestionData
import com.google.firebase.Timestamp
import feed.errors.CompetitionMappingException
import feed.errors.CompetitionMappingException.CompetitionValidationError
import java.time.Instant
import logging.Logger

class CompetitionQuestionMapper {

    fun mapQuestions(
        document: Map<String, Any>,
        questionData: List<QuestionData>
    ): List<CompetitionQuestionData> {
        // A missing closingDate also fails the cast, so the error is logged and thrown before any
        // question is built, even when questionData is empty.
        val closingDate = try {
            (document["closingDate"] as Timestamp).toDate().time
                .let { Instant.ofEpochMilli(it) }
        } catch (e: Exception) {
            throw CompetitionMappingException(CompetitionValidationError.ClosingDateInvalidError).also {
                Logger.error(throwable = e, it.errorMessage)
            }
        }

        // A missing or invalid terms URL is logged and falls back to an empty string
        val competitionTermsUrl = try {
            document["competitionTermsUrl"] as String
        } catch (e: Exception) {
            // The exception is built only to log its message; it is not thrown.
            CompetitionMappingException(CompetitionValidationError.TermsUrlMissingError).also {
                Logger.error(throwable = e, it.errorMessage)
            }
            ""
        }
        val questions = mutableListOf<CompetitionQuestionData>()

        questionData.forEach { result ->
            questions.add(
                CompetitionQuestionData(
                    questionData = result,
                    closingDate = closingDate,
                    termsUrl = competitionTermsUrl
                )
            )
        }

        return questions

    }
}
