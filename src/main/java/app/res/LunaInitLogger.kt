/*
 * Writes the Luna SDK start-up arguments to Timber at debug level, one line per field.
 */
package app.res

/**
 * Logs all of the initialisation data
 */
object LunaInitLogger {

    fun logInitialisation(lunaArgs: LunaSdk.LunaArgs) {
        timber.log.Timber.apply {
            d("Luna Sdk Initialisation Logs")

            // Only the BrandArgs and RealmArgs variants log their own extra fields. The fields
            // logged afterwards are printed for every variant.
            when (lunaArgs) {
                is LunaSdk.LunaArgs.BrandArgs -> {
                    d("Brand Initialisation")
                    d("Brand name: ${lunaArgs.brand}${lunaArgs.brand.emptyStatus()}")
                }
                is LunaSdk.LunaArgs.RealmArgs -> {
                    d("Realm Initialisation")
                    d("Realm Url: ${lunaArgs.url}${lunaArgs.url.emptyStatus()}")
                    d("Realm Name: ${lunaArgs.realm}${lunaArgs.realm.emptyStatus()}")
                }
            }
            d("Brand Id: ${lunaArgs.brandId}${lunaArgs.brandId.emptyStatus()}")
            d("Product: ${lunaArgs.product}${lunaArgs.product.emptyStatus()}")
            d("App Version Name: ${lunaArgs.appVersionName}${lunaArgs.appVersionName.emptyStatus()}")
            d("User Agent: ${lunaArgs.userAgent}${lunaArgs.userAgent.emptyStatus()}")
            d("Config Name: ${lunaArgs.configName}${lunaArgs.configName.emptyStatus()}")
            d("Client Id: ${lunaArgs.clientId}${lunaArgs.clientId.emptyStatus()}")
            d("Os Name: ${lunaArgs.osName}${lunaArgs.osName.emptyStatus()}")
            d("App Name: ${lunaArgs.appName}${lunaArgs.appName.emptyStatus()}")
        }
    }

    /**
     * Appends "is empty" with no separator. For example, a brand of "" logs "Brand name: is
     * empty", and "abc" logs "Brand name: abc".
     */
    private fun String.emptyStatus(): String = if (isEmpty()) "is empty" else ""

}
