package app.post.state

/*
    State in which the app to screens are displayed
 */
sealed class PostState{
    /**
     * Only ErrorState carries data; the others are singletons compared by identity.
     */
    class ErrorState(val msgError: String): PostState()
    object LoadingState2: PostState()
    object SuccessState: PostState()
    object EmptyState: PostState()
    object IdleState: PostState()
}
