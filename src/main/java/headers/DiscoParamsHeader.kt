package headers

import api.SonicApiClient2.Params

/**
 * Generates the disco params header value.
 * This header carries metadata about the client's configuration and capabilities.
 */
class DiscoParamsHeader(private val params: Params, private val featureConfig: FeatureConfig) {

    /**
     * Constructs the disco params header value by combining various service configuration parameters.
     * Each parameter is optional and only included if it is not blank in the params object.
     *
     * @return A comma-separated string of key-value pairs representing the client's configuration
     */
    fun toHeader(): String {
        val builder = StringBuilder("")

        // Add realm parameter if available
        if (params.sonicRealm.isNotBlank()) {
            // Realm is the only entry without a leading comma. Entries always appear in this
            // order: realm, siteLookupKey, features, hth, bid.
            builder.append("realm=" + params.sonicRealm)
        }

        // Add site lookup key if available
        if (params.product.isNotBlank()) {
            // If realm is blank, the final removePrefix strips this comma. For example product "p"
            // with everything else absent gives "siteLookupKey=p". All absent gives "".
            builder.append(",siteLookupKey=" + params.product)
        }

        // Add features parameter if enabled
        if (featureConfig.enabled) {
            builder.append(",features=ar")
        }

        // Add home territory hint if available
        if (params.homeTerritoryHint.isNotBlank()) {
            builder.append(",hth=" + params.homeTerritoryHint)
        }

        // Add brand ID if available
        if (params.brandId.isNotBlank()) {
            builder.append(",bid=" + params.brandId)
        }

        // Clean up leading comma if present and return
        return builder.toString().removePrefix(",")
    }

    private companion object
}
