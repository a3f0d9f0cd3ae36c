package profile.model

/**
 * Both fields start null and can only be set inside this class.
 */
class ProfileDetails {
    var name: String? = null
        private set
    var labels: List<String>? = null
        private set
}
