package app.briberen

import io.reactivex.Observable as s_2
import util.signal.UnitSignal

/**
 * Returns the data source's observe() stream as it is, with no mapping or caching.
 */
class BribeRenRepository(private val bribeRenMemoryDataSource: UnitSignal) {

    fun getState(): s_2<Unit> {
        return bribeRenMemoryDataSource.observe()
    }

}
