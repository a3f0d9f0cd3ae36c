/*
 * Keeps the latest flag list per app id in concurrent maps, replacing an app's whole set on each
 * put.
 */
package app.gatekeeper

import java.util.concurrent.ConcurrentHashMap

class GateKeeperRegistry {

    /**
     * Key: appId
     * Value: map of GateKeepers
     */
    private val gateKeepers: ConcurrentHashMap<String, ConcurrentHashMap<String, GateKeeper>> = ConcurrentHashMap()

    fun getGateKeepers(appId: String) : List<GateKeeper>? {
        // Returns null for an unknown app id; otherwise a fresh list whose order follows the map,
        // not the original input.
        return gateKeepers[appId]?.values?.toList()
    }

    fun putGateKeepers(appId: String, gateKeeperList: List<GateKeeper>) {
        val map : ConcurrentHashMap<String, GateKeeper> = ConcurrentHashMap()
        gateKeeperList.forEach {
            // Duplicate names collapse, so the later entry in the list wins.
            map[it.name] = it
        }
        // The inner map is fully built before it is stored, so readers see either the old set or
        // the complete new one.
        gateKeepers[appId] = map
    }
}
