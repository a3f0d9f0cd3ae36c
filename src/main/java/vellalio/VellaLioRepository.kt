/*
 * Keeps the latest SMeta for subscribers and persists two of its values, restarting the app when a
 * stored site ID changes.
 */
package vellalio

import app.device2.AppRestarter
import app.sonic.log.SonicMetaStore
import com.veltavo.sonicclient.model.SMeta
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import logging.Logger

class VellaLioRepository(private val metaPersistentDataSource: LunaConfigAccessor,
                         private val applicationRestarter: AppRestarter): SonicMetaStore {

    private val metaSubject: BehaviorSubject<SMeta> = BehaviorSubject.create()

    override fun metaObservable(): Observable<SMeta> = metaSubject

    override fun setMeta(meta: SMeta) {
        // Emitted before anything is persisted, so subscribers get it even if a restart follows.
        metaSubject.onNext(meta)

        val siteIdNew = meta.siteId ?: ""
        val brandIdNew = meta.mainTerritoryCode
        val brandIdExisting = metaPersistentDataSource.siteId
        // An empty code never overwrites the stored one, and an equal one is not rewritten.
        if (brandIdNew.isNotEmpty() && brandIdExisting != brandIdNew) {
            metaPersistentDataSource.setSiteId(brandIdNew)
        }
        if (siteIdNew.isEmpty()) return
        val siteIdExisting = metaPersistentDataSource.defaultLanguageTag
        metaPersistentDataSource.setDefaultLanguageTag(siteIdNew)
        // The save above runs first, so a restart needs a real change: stored "" then "a" just
        // saves, while stored "a" then "b" saves and restarts.
        if (siteIdExisting.isNotEmpty() && siteIdExisting != siteIdNew) {
            Logger.log("[restart] SiteId Changed! $siteIdExisting != $siteIdNew. Will restart the app.")
            applicationRestarter.restartApp()
        }
    }
}
