package app.usecase2

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class UpdatesUseCase {

    private val updateSubject: BehaviorSubject<List<ItemUpdateModel>> = BehaviorSubject.create()

    fun observeUpdates(): Observable<List<ItemUpdateModel>> {
        // The filter passes only for a non-empty list.
        return updateSubject.hide().filter { it.isNotEmpty() }
    }
}
