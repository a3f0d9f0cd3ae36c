/*
 * Supplies subscriptions: anonymous users get one empty success at once, and everyone else gets
 * the data source's stream, with failures logged.
 */
package app.solvenia

import account.IsAnonymousUseCase
import app.error3.WrappedException
import app.subscription.SolveNiaDataSource
import com.cytario.tourmalet.base.model.UserSubscriptions
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onEach
import timber.log.Timber

class SolveNiaRepositoryImpl(
    private val dataSource: SolveNiaDataSource,
    private val isAnonymousUC: IsAnonymousUseCase
) : SolveNiaRepository {

    override fun fetchUserSubscriptions(firebaseUID: String): Flow<Result<List<UserSubscriptions>>> = if (isAnonymousUC.execute()) {
        flowOf(Result.success(emptyList()))
    } else {
        // Failed results are logged but still passed downstream unchanged.
        dataSource.subscriptions()
            .onEach { result ->
                if (result.isFailure) {
                    val wrapped = WrappedException(result.exceptionOrNull()?.message, result.exceptionOrNull())
                    Timber.e(wrapped)
                }
            }
            .catch { throwable ->
                val wrapped = WrappedException(throwable.message, throwable)
                Timber.e(wrapped)
                // A thrown exception becomes a final failure item, so collectors receive a Result
                // instead of the exception, and the stream then ends.
                emit(Result.failure(wrapped))
            }
    }
}
