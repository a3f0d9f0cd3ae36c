package sonic.linking

/**
 * Body of the device-linking request: the code the user typed in.
 */
data class LinkDeviceRequest(
    val linkingCode: String
)
