/*
 * Asks the controller to show a vendor's details, tagged "iab".
 */
package consent

class IabVendorAction(private val controller: ConsentController) : (String) -> Unit {
    override fun invoke(vendorId: String) {
        controller.showVendorDetails(vendorId, "iab")
    }
}
