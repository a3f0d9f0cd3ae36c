/*
 * Asks the controller to show a vendor's details, tagged "google".
 */
package consent

class GoogleVendorAction(private val controller: ConsentController) : (String) -> Unit {
    override fun invoke(vendorId: String) {
        controller.showVendorDetails(vendorId, "google")
    }
}
