/*
 * Decides, after a delay, whether a display-name prompt should appear, and records when it has
 * been shown. checkDisplayName waits, asks AuthSessionSource for a DisplayState and publishes it
 * through displayNameLive. onDisplayNamePromptShown sets ALREADY_DISPLAYED and then calls
 * ProfileDataSource.fetchProfile. Every other callback reports to DisplayNameAnalytics, and all
 * coroutines run in viewModelScope, so clearing the ViewModel cancels them.
 */
package app.factory5

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account3.AuthSessionSource
import app.account3.ProfileDataSource
import app.analytics.DisplayNameAnalytics
import logging.Logger
import app.ui.visibility.DisplayState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class AlertNotificationsViewModel(
    private val showUserDisplayNamePromptUC: AuthSessionSource,
    private val confirmDisplayPromptShownUC: ProfileDataSource,
    private val displayAnalytics: DisplayNameAnalytics,
    private val timeDelayDisplayPrompt: Long
) : ViewModel() {

    /**
     * Fixes the delay at 15000 ms (15 s); the primary constructor accepts any delay.
     */
    constructor(
        showUserDisplayNamePromptUC: AuthSessionSource,
        confirmDisplayPromptShownUC: ProfileDataSource,
        displayAnalytics: DisplayNameAnalytics
    ) : this(
        showUserDisplayNamePromptUC,
        confirmDisplayPromptShownUC,
        displayAnalytics,
        15000L
    )

    /**
     * Starts as NOT_SHOW, so no prompt appears until the delayed check publishes a state.
     */
    private val displayNameState = MutableStateFlow(DisplayState.NOT_SHOW)

    val displayNameLive: StateFlow<DisplayState> = displayNameState.asStateFlow()

    fun checkDisplayName() {
        viewModelScope.launch {
            // If getSession fails, the error is logged as a warning and the state keeps its
            // previous value.
            try {
                // Wait before deciding whether the display name prompt should be shown
                delay(timeDelayDisplayPrompt)
                val state = showUserDisplayNamePromptUC.getSession()
                displayNameState.value = state
            } catch (e: Exception) {
                Logger.w(e, "Check display name")
            }
        }
    }

    fun onDisplayNamePromptShown() {
        displayAnalytics.trackDisplayNamePromptShown()
        viewModelScope.launch {
            // Observers see ALREADY_DISPLAYED before fetchProfile starts.
            displayNameState.value = DisplayState.ALREADY_DISPLAYED
            confirmDisplayPromptShownUC.fetchProfile()
        }
    }

    fun onDisplayPromptCancelled() {
        displayAnalytics.trackDisplayPromptCancelled()
    }

    fun onDisplayPromptAccepted() {
        displayAnalytics.trackDisplayPromptAccepted()
    }
}
