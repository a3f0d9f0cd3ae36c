package app.state

/**
 * Generic state of an action
 */
sealed class ResultState {
    /**
     * Objects carry no payload, so every Success, Error or Loading is identical.
     */
    object Success : ResultState()
    object Error : ResultState()
    object Loading : ResultState()
}
