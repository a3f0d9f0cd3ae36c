package app.privacy.onetrust

import perf.PerfTracer
import app.privacy.ConsentManager
import app.state.ResultState
import perf.PerfTracer.Trace
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOf

/**
 * Use case to validate one trust
 */
class ValidateInitialOneTrustUseCaseImpl(
    private val oneTrust: ConsentManager
) : ValidateInitialOneTrustUseCase {

    /**
     * The trace is stopped before the returned flow is collected, so it times only the branch
     * choice and flow construction, not any emissions.
     */
    override fun execute(): Flow<ResultState> {
        val trace: Trace = PerfTracer.startTrace("UC_ValidateInitialOneTrust")
        // When consent is required, the result is a single Loading and completes without observing
        // the banner.
        val result = if (oneTrust.isConsentRequired) {
            flowOf(ResultState.Loading)
        } else {
            buildValidationFlow()
        }
        trace.stop()
        return result
    }

    private fun buildValidationFlow(): Flow<ResultState> {
        // Nulls are dropped before mapping, so the mapper only sees true or false.
        return BannerStateFlow(oneTrust.consentFormVisibility)
            .let { ValidationResultFlow(it) }
    }

    /**
     * Wrapper flow that filters out null booleans from the banner visibility stream.
     */
    private class BannerStateFlow(
        private val flow: Flow<Boolean?>
    ) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            // Each collect starts a new collection of the source stream; nothing is buffered or
            // shared between collectors.
            flow.collect(BannerFilterCollector(collector))
        }
    }

    /**
     * Collector that skips null emissions and forwards non-null values.
     */
    private class BannerFilterCollector(
        private val delegate: FlowCollector<Boolean>
    ) : FlowCollector<Boolean?> {
        override suspend fun emit(value: Boolean?) {
            // A null emits nothing, so collectors may see no value until the first non-null one
            // arrives.
            value?.let { delegate.emit(it) }
        }
    }

    /**
     * Wrapper flow that maps Boolean banner state to ResultState.
     */
    private class ValidationResultFlow(
        private val flow: Flow<Boolean>
    ) : Flow<ResultState> {
        override suspend fun collect(collector: FlowCollector<ResultState>) {
            flow.collect(ValidationResultCollector(collector))
        }
    }

    /**
     * Collector that maps boolean to ResultState and forwards to delegate.
     */
    private class ValidationResultCollector(
        private val delegate: FlowCollector<ResultState>
    ) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            // True maps to Error and false to Loading; no other state comes from this branch.
            val state = if (value) ResultState.Error else ResultState.Loading
            delegate.emit(state)
        }
    }
}
