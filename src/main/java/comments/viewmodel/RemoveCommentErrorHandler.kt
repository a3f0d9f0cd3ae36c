/*
 * Its signature matches the action of kotlinx.coroutines catch, so it can act as the error step of
 * a delete flow. It ignores the given collector and emits nothing further.
 */
package comments.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import java.util.concurrent.CancellationException

/** Сбрасывает состояние загрузки, если поток завершился ошибкой, а не отменой. */
private class RemoveCommentErrorHandler(
    private val viewModel: CommentsViewModel,
) : suspend (FlowCollector<Result<Unit>>, Throwable) -> Unit {

    override suspend fun invoke(flowCollector: FlowCollector<Result<Unit>>, throwable: Throwable) {
        if (throwable !is CancellationException) {
            viewModel.writeCommentSuccess.setValue(false)
        }
    }
}
