/*
 * Derives display flags and text for a competition answer from a CompetitionSection: whether the
 * voted index is in range and submitted, the answer text, the closing date and time, and whether
 * voting has closed. Property values are computed once at construction, so closed reflects
 * Instant.now() at that moment. isResultVisible, isAnswerSelected and isExpired re-check the clock
 * on every call.
 */
package post.viewstate

import android.text.format.DateFormat
import app.feed.model3.CompetitionSection
import java.time.ZoneId
import java.time.Instant
import java.time.format.DateTimeFormatterBuilder
import java.util.Locale
import logging.Logger

data class CompetitionAnswerViewState(
    val competitionSection: CompetitionSection,
    val locale: Locale?
) {
  val answerIndexValid = competitionSection.isIndexInRange()

  val selectedIndex = competitionSection.competitionData.votedPosition.position

  val answerText: String = competitionSection.resolveAnswerText()

  val selected = competitionSection.isSelectionValid()

  val dateTimeText = formatDateTimeRange()

  val closed = !competitionSection.isInFuture()

  val title = competitionSection.termsUrl

  val enabled = competitionSection.isTermsRead

  /**
   * True only if the voted index is in range, the terms were read, and isExpired holds, which
   * means not yet submitted while the closing date is still ahead.
   */
  fun isResultVisible(): Boolean {
    return answerIndexValid && enabled && isExpired()

  }
  /**
   * Highlights the voted index once it is submitted, or at any time while the competition is still
   * open.
   */
  fun isAnswerSelected(indexAnswer: Int): Boolean {
    return isSelectedAnswer(indexAnswer) && (selected || competitionSection.isInFuture())

  }

  private fun formatDateTimeRange(): String {
    val deviceLocale = locale ?: Locale.getDefault()
    val zonedDateTime = competitionSection.closingDate.atZone(ZoneId.systemDefault())
    // The skeleton only names the fields; Android reorders day, month and year and picks
    // separators to suit the locale.
    val dateFormatter = DateFormat.getBestDateTimePattern(deviceLocale, "dd/MM/yyyy")
    val dateText =
      DateTimeFormatterBuilder().appendPattern(dateFormatter).toFormatter(deviceLocale)
        .format(zonedDateTime)

    val timeFormatter = DateFormat.getBestDateTimePattern(deviceLocale, "HH:mm")
    val timeText =
      DateTimeFormatterBuilder().appendPattern(timeFormatter).toFormatter(deviceLocale)
        .format(zonedDateTime)

    // Produces "<locale date> - <locale time>", both taken from the closing instant in the device
    // time zone.
    return "$dateText - $timeText"
  }

  /**
   * Any failure, such as a voted index outside the answers list, is logged and yields an empty
   * string instead of throwing during construction.
   */
  private fun CompetitionSection.resolveAnswerText() =
    try {
      competitionData.answers[competitionData.votedPosition.position].text
    } catch (e: Exception) {
      Logger.e(e)
      ""
    }

  /**
   * Valid indices lie in [0, answers.size); for example, with three answers, -1 and 3 are
   * rejected.
   */
  private fun CompetitionSection.isIndexInRange(): Boolean {
    val selectionIndex = competitionData.votedPosition.position
    return selectionIndex >= 0 && selectionIndex < competitionData.answers.size
  }

  /**
   * Reads the enclosing competitionSection rather than the receiver; every call here passes that
   * same object as the receiver.
   */
  private fun CompetitionSection.isSelectionValid(): Boolean {
    return competitionSection.isIndexInRange() && competitionSection.isSubmitted
  }

  private fun CompetitionSection.isInFuture(): Boolean {
    return competitionSection.closingDate.compareTo(
        Instant.now()
    ) > 0
  }
  /**
   * Evaluated on each call, so the result can flip from true to false once the closing date
   * passes.
   */
  fun isExpired() = !selected && competitionSection.isInFuture()

  private fun isSelectedAnswer(indexAnswer: Int):Boolean{
    return selectedIndex == indexAnswer
  }
}
