/*
 * Applies one consent choice by pushing it to the SDK, recording the id, refreshing state, then
 * setting the all-granted outcome.
 */
package consent

import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK

class ConsentUpdateAction(private val host: ConsentHost) : Function2<String, Boolean, Unit> {
    override fun invoke(id: String, accepted: Boolean) {
        val viewModel = host.getViewModel()
        val sdk: OTPublishersHeadlessSDK? = viewModel.otPublishersHeadlessSDK
        // When the SDK is null this is skipped, but the id is still recorded below.
        sdk?.updateSDKConsentStatus(id, accepted)
        viewModel.updatedIds.add(id)
        // Keep the updated ids under the group the id belongs to, if it has one
        val groupId = viewModel.consentDataHelper.getGroupId(id)
        if (groupId != null) {
            viewModel.updatedIdsByGroup[groupId] = viewModel.updatedIds
        }
        viewModel.refreshConsentState()
        // An accept hands off to onConsentGranted, while a decline simply clears the all-granted
        // flag.
        if (accepted) {
            viewModel.onConsentGranted()
        } else {
            viewModel.allConsentGranted.update(false)
        }
    }
}
