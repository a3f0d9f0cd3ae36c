/*
 * Defines an exception whose message comes from one of two fixed validation errors, a bad
 * closingDate or a missing terms URL, and also exposes that text as errorMessage.
 */
package feed.errors

class CompetitionMappingException(competitionMappingExceptionMessage : CompetitionValidationError) : Exception(competitionMappingExceptionMessage.errorMessage) {

    val errorMessage : String = competitionMappingExceptionMessage.errorMessage

    sealed class CompetitionValidationError(val errorMessage : String) {

        object ClosingDateInvalidError : CompetitionValidationError("A Competition must have a well-formed closingDate date")

        object TermsUrlMissingError : CompetitionValidationError("A Competition should include a Terms&Conditions URL")
    }
}
