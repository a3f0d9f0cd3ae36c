package app.usecase2

import io.reactivex.Observable
import io.reactivex.subjects.b_2

class UpdatesUseCase {

    private val updateSubject: b_2<List<ItemUpdateModel>> = b_2.v0()

    fun observeUpdates(): Observable<List<ItemUpdateModel>> {
        // The predicate given to s tests for a non-empty list.
        return updateSubject.j().s { it.isNotEmpty() }
    }
}
