/*
 * Stream of SMeta values, plus a setter for the current one.
 */
package app.sonic.log

import com.veltavo.sonicclient.model.SMeta
import io.reactivex.Observable

interface SonicMetaStore {
    fun metaObservable(): Observable<SMeta>
    fun setMeta(sMeta: SMeta)
}
