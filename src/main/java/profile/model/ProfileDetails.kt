package profile.model

/**
 * Both fields start null unless given, and can only be set inside this class.
 */
class ProfileDetails() {
    constructor(name: String?, labels: List<String>?) : this() { this.name = name; this.labels = labels }
    var name: String? = null
        private set
    var labels: List<String>? = null
        private set
}
