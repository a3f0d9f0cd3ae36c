package consent

/**
 * Receives the consent screen's toggle and vendor actions; the tag names the consent
 * group the action came from ("general", "google" or "iab").
 */
interface ConsentController {
    fun onConsentToggled(id: String, enabled: Boolean, tag: String)

    fun showVendorDetails(vendorId: String, tag: String)
}
