/*
 * Exposes the memory data source's unit signal as an observable state stream.
 */
package app.briberen

import io.reactivex.Observable
import util.signal.UnitSignal

class BribeRenRepository(private val bribeRenMemoryDataSource: UnitSignal) {

    fun getState(): Observable<Unit> {
        return bribeRenMemoryDataSource.observe()
    }

}
