package config

import com.google.gson.annotations.SerializedName as c_2

class ServiceConfig {
    /**
     * Setters are private, so outside code can only read these, and both may stay null.
     */
    @c_2("serviceURL")
    var serviceURL: String? = null
        private set

    @c_2("realm")
    var realm: String? = null
        private set
}
