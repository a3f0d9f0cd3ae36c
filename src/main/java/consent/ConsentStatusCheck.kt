/*
 * Checks a vendor id's consent against the host view model's current consent states.
 */
package consent

class ConsentStatusCheck(private val host: ConsentHost) : Function1<String, Boolean> {
    override fun invoke(vendorId: String): Boolean {
        val viewModel = host.getViewModel()
        return viewModel.consentStates.isConsentGiven(vendorId)
    }
}
