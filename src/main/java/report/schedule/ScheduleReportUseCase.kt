/*
 * Builds a report upload from ReportParams and the chosen categories, then stores it through
 * QueuedUploadDao. Progress reaches callers through the state LiveData, because execute returns
 * nothing. Each run posts Loading, then either Success with the stored upload's id or Error. When
 * fetching credentials throws, the run posts Error and the exception still propagates; other
 * failures are passed to handleError. A PerfTracer trace starts at entry and is stopped on every
 * exit path.
 */
package report.schedule

import androidx.lifecycle.MutableLiveData
import app.country.handleError
import app.environment3.EnvironmentUrls
import app.upload2.QueuedUpload
import app.upload2.QueuedUploadDao
import app.upload4.ReportType
import auth.usecase.GetFirebaseAuthCredentialsUseCase
import perf.PerfTracer
import reporting.ReportParams
import java.time.LocalDateTime

class ScheduleReportUseCase(
  private val uploadDAO: QueuedUploadDao,
  private val configResolver: EnvironmentUrls,
  private val firebaseIdUseCase: GetFirebaseAuthCredentialsUseCase
) {

  /**
   * One LiveData is shared across runs, so overlapping execute calls interleave their posts.
   * postValue can also merge quick successive posts, so an observer may never see Loading.
   */
  val state = MutableLiveData<ScheduleState>()

  suspend fun execute(
    params: ReportParams,
    reportCategories: List<String>
  ) {
    val trace = PerfTracer.startTrace("UC_ScheduleReport")
    // Posted, so callers on any thread (the view model runs this off the main thread) may call it.
    state.postValue(ScheduleState.Loading)
    // Its exceptions post Error and stop the trace, then still reach the caller.
    val authCredentials = try {
      firebaseIdUseCase.getCredentials()
    } catch (exception: Exception) {
      state.postValue(ScheduleState.Error)
      trace.stop()
      throw exception
    }
    // Categories are joined in list order, so [spam, abuse] becomes "spam, abuse". An empty list,
    // or a list holding a single empty string, yields an empty string.
    val reportTypesStr = reportCategories.joinToString(separator = ", ")

    // This check runs after credentials are fetched, so a run with no categories still makes the
    // credential call.
    if (reportTypesStr.isEmpty()) {
      handleError(IllegalStateException("no report categories"))
      state.postValue(ScheduleState.Error)
      trace.stop()
      return
    }

    try {
      // The upload is built inside the try, so failures from the ReportParams accessors, as well
      // as from the insert, are logged and posted as Error rather than thrown.
      val queuedUpload = QueuedUpload(
        content = params.content(),
        modified = LocalDateTime.now(),
        firebaseID = authCredentials.firebaseAuthID,
        uploadType = ReportType.REPORT,
        firestoreStorageReference = configResolver.temporaryBucketName,
        postID = params.postID(),
        commentID = params.commentID(),
        offenderFirebaseId = params.offenderFirebaseId(),
        reportCategory = reportTypesStr
      )
      // The id that insertUpload returns is carried in Success, so observers can refer to the
      // stored upload.
      state.postValue(ScheduleState.Success(uploadDAO.insertUpload(queuedUpload)))
    } catch (exception: Exception) {
      handleError(exception)
      state.postValue(ScheduleState.Error)
    }
    // Reached both after the Success post and after a caught failure.
    trace.stop()
  }

  /**
   * Loading and Error are singletons. Success is a plain class, so two Success values with the
   * same id are not equal.
   */
  sealed class ScheduleState {
    object Loading : ScheduleState()
    class Success(val queuedUploadID: Long) : ScheduleState()
    object Error : ScheduleState()
  }
}
