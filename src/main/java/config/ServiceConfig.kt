/*
 * Holds a service URL and realm read from JSON by Gson, with private setters.
 */
package config

import com.google.gson.annotations.SerializedName

class ServiceConfig {
    @SerializedName("serviceURL")
    var serviceURL: String? = null
        private set

    @SerializedName("realm")
    var realm: String? = null
        private set
}
