/*
 * Builds the ad request parameters from LunaArgs. Most fields are copied as they are, while the
 * device id, home territory hint and user agent fall back to LabelProvider values when they are
 * null or blank.
 */
package app.luna.mapper

import api.SonicApiClient2
import app.device2.isNotNullOrBlank
import app.locale.LabelProvider
import app.res.LunaSdk

class LunaArgsMapper(
    private val infoProvider: LabelProvider
) {

    /** Returns the value if it is not null or blank, otherwise the result of [fallback]. */
    private fun valueOrFallback(value: String?, fallback: () -> String): String =
        value.takeIf { it.isNotNullOrBlank() } ?: fallback()

    /**
     * A fallback lambda runs only when needed. For example, a deviceId of "   " counts as blank,
     * so getDescription() supplies the value. A non-blank deviceId is used as is, and
     * LabelProvider is never called for it.
     */
    fun toAdRequestParams(lunaArgs: LunaSdk.LunaArgs): SonicApiClient2.Params {
        return SonicApiClient2.Params(
            brandId = lunaArgs.brandId,
            appVersionName = lunaArgs.appVersionName,
            configName = lunaArgs.configName,
            clientId = lunaArgs.clientId,
            product = lunaArgs.product,
            deviceId = valueOrFallback(lunaArgs.deviceId) { infoProvider.getDescription() },
            homeTerritoryHint = valueOrFallback(lunaArgs.homeTerritoryHint) { infoProvider.getLabel() },
            userAgent = valueOrFallback(lunaArgs.userAgent) { infoProvider.getSubtitle() },
            appName = lunaArgs.appName,
            osName = lunaArgs.osName
        )
    }
}
