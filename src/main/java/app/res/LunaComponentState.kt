package app.res

import com.veltavo.luna.templateengine.LunaComponent.RefreshType

/**
 * A state machine for a Luna component. Each state object reacts to an event by passing its
 * successor to ComponentStateCallback.setComponentState. The holder of the current state forwards
 * events to it and stores whatever is set. Handlers default to no-ops, so an event a state does
 * not override leaves the state unchanged.
 */
sealed class LunaComponentState {
    open fun onUpdateRequested(stateCallback: ComponentStateCallback, requestUpdateCallback: () -> Unit) {}
    open fun onSelected(stateCallback: ComponentStateCallback) {}
    open fun onRefresh(stateCallback: ComponentStateCallback, requestType: RefreshType) {}
    open fun onVisibilityChanged(visibleToUser: Boolean, stateCallback: ComponentStateCallback) {}
    open fun onDismissed(stateCallback: ComponentStateCallback) {}

    object RefreshingState : LunaComponentState() {
        /**
         * Any refresh while already refreshing moves to ErrorState, whatever the refresh type.
         */
        override fun onRefresh(stateCallback: ComponentStateCallback, requestType: RefreshType) {
            stateCallback.setComponentState(ErrorState)
        }
    }

    object RequestingState : LunaComponentState() {
        /**
         * The state switches to RefreshingState before the update callback runs, so an event
         * raised synchronously inside the callback reaches RefreshingState.
         */
        override fun onUpdateRequested(stateCallback: ComponentStateCallback, requestUpdateCallback: () -> Unit) {
            stateCallback.setComponentState(RefreshingState)
            requestUpdateCallback.invoke()
        }
    }

    /**
     * The three request states share these handlers. Selecting one goes to RefreshMappingState and
     * dismissing one goes to RefreshMappingFallbackState; the super calls are no-ops.
     */
    sealed class RefreshRequestState : LunaComponentState() {
        override fun onSelected(stateCallback: ComponentStateCallback) {
            super.onSelected(stateCallback)
            stateCallback.setComponentState(RefreshMappingState)
        }

        override fun onDismissed(stateCallback: ComponentStateCallback) {
            super.onDismissed(stateCallback)
            stateCallback.setComponentState(RefreshMappingFallbackState)
        }

        object FilterRequestState : RefreshRequestState()
        object RefreshState : RefreshRequestState()
        object PaginationState : RefreshRequestState()
    }

    object RefreshMappingState : LunaComponentState() {
        /**
         * The refresh type picks the request state. For example, PAGINATION gives PaginationState,
         * a later onSelected returns here, and onDismissed goes to the fallback. Adding a
         * RefreshType value makes this when fail to compile until that value is handled.
         */
        override fun onRefresh(stateCallback: ComponentStateCallback, refreshType: RefreshType) {
            stateCallback.setComponentState(
                when (refreshType) {
                    RefreshType.REFRESH -> RefreshRequestState.RefreshState
                    RefreshType.PAGINATION -> RefreshRequestState.PaginationState
                    RefreshType.FILTER -> RefreshRequestState.FilterRequestState
                }
            )
        }
    }

    object RefreshMappingFallbackState : LunaComponentState() {
        /**
         * Uses the same mapping as RefreshMappingState; this state is reached by dismissing a
         * request state.
         */
        override fun onRefresh(stateCallback: ComponentStateCallback, refreshType: RefreshType) {
            stateCallback.setComponentState(
                when (refreshType) {
                    RefreshType.REFRESH -> RefreshRequestState.RefreshState
                    RefreshType.PAGINATION -> RefreshRequestState.PaginationState
                    RefreshType.FILTER -> RefreshRequestState.FilterRequestState
                }
            )
        }
    }

    object FilterState : LunaComponentState() {
        /**
         * Ignores the refresh type and always goes to RefreshState.
         */
        override fun onRefresh(stateCallback: ComponentStateCallback, requestType: RefreshType) {
            stateCallback.setComponentState(RefreshRequestState.RefreshState)
        }
    }

    object ErrorState : LunaComponentState() {
        /**
         * Selecting after an error retries through RefreshMappingState. Dismissing goes to
         * EmptyState, where a refresh leads back here.
         */
        override fun onSelected(stateCallback: ComponentStateCallback) {
            stateCallback.setComponentState(RefreshMappingState)
        }

        override fun onDismissed(stateCallback: ComponentStateCallback) {
            super.onDismissed(stateCallback)
            stateCallback.setComponentState(EmptyState)
        }
    }

    object ContentReadyState : LunaComponentState() {
        /**
         * Moves to FilterState before asking for the update; a refresh from there then leads to
         * RefreshState.
         */
        override fun onUpdateRequested(stateCallback: ComponentStateCallback, requestUpdateCallback: () -> Unit) {
            stateCallback.setComponentState(FilterState)
            requestUpdateCallback.invoke()
        }
    }

    object EmptyState : LunaComponentState() {
        override fun onRefresh(stateCallback: ComponentStateCallback, requestType: RefreshType) {
            stateCallback.setComponentState(ErrorState)
        }
    }

    object VisibilityState : LunaComponentState() {
        /**
         * Becoming visible starts a request, and becoming hidden goes back to refresh mapping.
         */
        override fun onVisibilityChanged(visibleToUser: Boolean, stateCallback: ComponentStateCallback) {
            if (visibleToUser) {
                stateCallback.setComponentState(RequestingState)
            } else {
                stateCallback.setComponentState(RefreshMappingState)
            }
        }
    }
}
