package app.billing.repository

import billing.plan.SkuPackage
import config.remote.RemoteConfigParser

/**
 * The subscription packages on sale: the "sonicSubscriptions" remote config value, parsed into
 * packages on every read.
 */
class SkuPackageRepo(private val remoteConfigParser: RemoteConfigParser) {

    fun getSkuPackages(): List<SkuPackage> = with(remoteConfigParser) {
        parseSonicPackages(getRemoteConfigReader().getString("sonicSubscriptions"))
    }
}
