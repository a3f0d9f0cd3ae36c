package app.usecase2

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject as b_2

class UpdatesUseCase {

    private val updateSubject: b_2<List<ItemUpdateModel>> = b_2.create()

    fun observeUpdates(): Observable<List<ItemUpdateModel>> {
        // The filter passes only for a non-empty list.
        return updateSubject.hide().filter { it.isNotEmpty() }
    }
}
