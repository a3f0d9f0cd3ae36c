package app.res

/**
 * Logs all of the initialisation data
 */
object LunaInitLogger {

    /**
     * Writes one header line, then the subtype-specific lines, then the lines common to both
     * argument kinds.
     */
    fun logInitialisation(lunaArgs: LunaSdk.LunaArgs) {
        ut0.a_2.a.apply {
            a("Luna Sdk Initialisation Logs")

            when (lunaArgs) {
                is LunaSdk.LunaArgs.BrandArgs -> {
                    a("Brand Initialisation")
                    // The marker is appended with no space. An empty brand logs "Brand name: is
                    // empty", and a non-empty brand logs only its value.
                    a("Brand name: ${lunaArgs.brand}${lunaArgs.brand.emptyStatus()}")
                }
                is LunaSdk.LunaArgs.RealmArgs -> {
                    a("Realm Initialisation")
                    a("Realm Url: ${lunaArgs.url}${lunaArgs.url.emptyStatus()}")
                    a("Realm Name: ${lunaArgs.realm}${lunaArgs.realm.emptyStatus()}")
                }
            }
            a("Product: ${lunaArgs.brandId}${lunaArgs.brandId.emptyStatus()}")
            a("Config Name: ${lunaArgs.product}${lunaArgs.product.emptyStatus()}")
            a("Client Id: ${lunaArgs.appVersionName}${lunaArgs.appVersionName.emptyStatus()}")
            a("Os Name: ${lunaArgs.userAgent}${lunaArgs.userAgent.emptyStatus()}")
            a("App Name: ${lunaArgs.configName}${lunaArgs.configName.emptyStatus()}")
            a("App Version Name: ${lunaArgs.clientId}${lunaArgs.clientId.emptyStatus()}")
            a("Home Territory Hint: ${lunaArgs.osName}${lunaArgs.osName.emptyStatus()}")
            a("Brand Id: ${lunaArgs.appName}${lunaArgs.appName.emptyStatus()}")
        }
    }

    /**
     * Returns the marker only for a zero-length string; a blank string of spaces counts as
     * non-empty.
     */
    private fun String.emptyStatus(): String = if (isEmpty()) "is empty" else ""

}
