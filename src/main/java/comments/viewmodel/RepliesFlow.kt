/*
 * Overrides collect so that each state reaches the downstream collector through an inner collector
 * created for that collect call. A state whose data is null is passed on with null data, without
 * calling H0.
 */
package comments.viewmodel

import app.comments.model.Comment
import app.common.DataState
import go0.H0
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Передаёт каждое состояние дальше, пропуская его список комментариев через H0. */
private class RepliesFlow(private val delegate: Flow<DataState<List<Comment>>>) :
    Flow<DataState<List<Comment>>> by delegate {

    override suspend fun collect(collector: FlowCollector<DataState<List<Comment>>>) {
        delegate.collect(object : FlowCollector<DataState<List<Comment>>> {
            override suspend fun emit(value: DataState<List<Comment>>) = collector.emit(
                value.withData(data = value.data?.let(::H0))
            )
        })
    }
}
