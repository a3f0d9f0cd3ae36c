/*
 * Asks the controller to show a vendor's details, tagged "general".
 */
package consent

class GeneralVendorAction(private val controller: ConsentController) : (String) -> Unit {
    override fun invoke(vendorId: String) {
        controller.showVendorDetails(vendorId, "general")
    }
}
