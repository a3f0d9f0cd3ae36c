/*
 * Forwards a consent toggle for an id to the controller, tagged "google".
 */
package consent

class GoogleConsentToggle(private val controller: ConsentController) : (String, Boolean) -> Unit {
    override fun invoke(id: String, enabled: Boolean) {
        controller.onConsentToggled(id, enabled, "google")
    }
}
