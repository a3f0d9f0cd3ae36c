/*
 * Tracks which report reasons the user has toggled, derives canSubmit from them, and sends an
 * upload request with the chosen reason strings to ScheduleReportUseCase. The three selection
 * LiveData feed one mediator that edits a shared reason list and sets canSubmit. Upload state from
 * the use case is mirrored into uploadState, and a refused request posts Error into the same
 * stream. Mediator sources only fire while the mediator has active observers, so the reason list
 * stays current only while canSubmit is observed.
 */
package app.reporting

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import reporting.ReportParams as ScheduleParams
import report.schedule.ScheduleReportUseCase

class ReportingViewModel(private val scheduleReportUseCase: ScheduleReportUseCase):ViewModel(){

    val spamSelected:MutableLiveData<Boolean> = MutableLiveData()
    val inappropriateSelected:MutableLiveData<Boolean> = MutableLiveData()
    val rightsSelected:MutableLiveData<Boolean> = MutableLiveData()
    val canSubmit:MediatorLiveData<Boolean> = MediatorLiveData()
    /**
     * Kept in the order reasons become selected, and changed only inside the mediator callbacks.
     */
    private val selectedReasons=ArrayList<ReportReason>()

    init{
        canSubmit.addSource(spamSelected){ selected ->
            when(selected){
                // A null value takes the else branch, so it deselects the reason just as false
                // does.
                true -> selectedReasons.add(ReportReason.SPAM)
                else -> selectedReasons.remove(ReportReason.SPAM)
            }
            // For example, spam true then spam false leaves the list empty, so canSubmit becomes
            // false.
            canSubmit.value=selectedReasons.isNotEmpty()
        }

        canSubmit.addSource(inappropriateSelected){ selected ->
            when(selected){
                true -> selectedReasons.add(ReportReason.INAPPROPRIATE)
                else -> selectedReasons.remove(ReportReason.INAPPROPRIATE)
            }
            canSubmit.value=selectedReasons.isNotEmpty()
        }

        canSubmit.addSource(rightsSelected){ selected ->
            when(selected){
                true -> selectedReasons.add(ReportReason.RIGHTS)
                else -> selectedReasons.remove(ReportReason.RIGHTS)
            }
            canSubmit.value=selectedReasons.isNotEmpty()
        }
    }

    private val uploadStateMutable = MediatorLiveData<ScheduleReportUseCase.ScheduleState>()
    val uploadState : LiveData<ScheduleReportUseCase.ScheduleState>
        get() = uploadStateMutable

    /**
     * Declared after uploadStateMutable because init blocks and property initialisers run in
     * declaration order, so the property already exists here.
     */
    init{
        //Upload State mapping
        uploadStateMutable.addSource(scheduleReportUseCase.state) { state ->
            uploadStateMutable.value = state
        }
    }

    fun requestUpload(params: ScheduleParams) {
        // The flag and a copy of the list are both read on the calling thread before work moves to
        // Dispatchers.Default, so the background block sees fixed values.
        val submitAllowed=canSubmit.value == true
        val reasonsSnapshot=selectedReasons.toList()
        viewModelScope.launch(Dispatchers.Default) {
            if (submitAllowed) {
                // For example, [SPAM, RIGHTS] becomes ["spam", "violationOfRights"].
                val reasonsToSend=reasonsSnapshot.map{it.type}
                scheduleReportUseCase.execute(params, reasonsToSend)
            }else{
                // postValue is needed because this code runs off the main thread; the Error then
                // reaches observers through uploadState.
                uploadStateMutable.postValue(ScheduleReportUseCase.ScheduleState.Error)
            }

        }
    }
}
