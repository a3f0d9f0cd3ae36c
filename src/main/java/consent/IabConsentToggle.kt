/*
 * Forwards a consent toggle for an id to the controller, tagged "iab".
 */
package consent

class IabConsentToggle(private val controller: ConsentController) : (String, Boolean) -> Unit {
    override fun invoke(id: String, enabled: Boolean) {
        controller.onConsentToggled(id, enabled, "iab")
    }
}
