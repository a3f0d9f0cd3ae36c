package capabilities

/**
 * What app.device3.DeviceInfoProvider is to its callers: the device's capabilities source. No caller
 * reads a member through this type.
 */
interface DeviceCapabilitiesSource
