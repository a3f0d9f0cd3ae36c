/*
 * Defines a closed hierarchy of numeric DRM error codes: DrmError holds the integer code, and five
 * sealed groups for resource, service, network, HTTP license and other failures extend it. Most
 * members are singleton objects with a fixed code, so a `when` over a group can be exhaustive and
 * match by identity. Three data classes instead carry a code chosen at runtime and override
 * toString with a group label.
 */
package media.drm.errors

/**
 * code starts with 1
 */
sealed class ResourceError(errorCode: Int) : DrmError(errorCode) {
    /**
     * The constructor argument alone sets the inherited code, so ResourceError10000.code is 10000;
     * the object name has no effect on the value.
     */
    object ResourceError10000 : ResourceError(10000)

    object ResourceError10001 : ResourceError(10001)

    object ResourceError10002 : ResourceError(10002)

    object ResourceError10003 : ResourceError(10003)

    object ResourceError10004 : ResourceError(10004)

    object ResourceError11000 : ResourceError(11000)
}

/**
 * code starts with 2
 */
sealed class ServiceError(errorCode: Int) : DrmError(errorCode) {
    object ServiceError20000 : ServiceError(20000)

    object ServiceError20001 : ServiceError(20001)

    object ServiceError20002 : ServiceError(20002)

    object ServiceError20003 : ServiceError(20003)

    object ServiceError20004 : ServiceError(20004)

    object ServiceError20005 : ServiceError(20005)

    object ServiceError20006 : ServiceError(20006)

    object ServiceError20007 : ServiceError(20007)

    object ServiceError20008 : ServiceError(20008)

    object ServiceError20009 : ServiceError(20009)

    /**
     * Wraps a service code that has no object of its own; as a data class, two instances with the
     * same errorCode are equal, and the same value is passed up as code.
     */
    data class ServiceErrorWithCode(val errorCode: Int) : ServiceError(errorCode) {
        override fun toString(): String {
            // For example ServiceErrorWithCode(21003) prints MediaCodec(error=21003), a label that
            // differs from the class name.
            return "MediaCodec(error=$errorCode)"
        }
    }

    object ServiceError21020 : ServiceError(21020)

    object ServiceError21021 : ServiceError(21021)

    object ServiceError21030 : ServiceError(21030)

    object ServiceError21050 : ServiceError(21050)

    object ServiceError24000 : ServiceError(24000)
}

/**
 * code starts with 3
 */
sealed class NetworkError(errorCode: Int) : DrmError(errorCode) {
    object NetworkError30000 : NetworkError(30000)

    object NetworkError30005 : NetworkError(30005)

    object NetworkError30001 : NetworkError(30001)

    object NetworkError30002 : NetworkError(30002)

    object NetworkError30003 : NetworkError(30003)

    object NetworkError30004 : NetworkError(30004)

    object NetworkError30006 : NetworkError(30006)

    object NetworkError30007 : NetworkError(30007)

    /**
     * Same pattern as the service variant: NetworkResponseError(404) has code 404, equals any
     * other NetworkResponseError(404), and prints NetworkResponse(error=404).
     */
    data class NetworkResponseError(val errorCode: Int) : NetworkError(errorCode) {
        override fun toString(): String {
            return "NetworkResponse(error=$errorCode)"
        }
    }

    object NetworkError39999 : NetworkError(39999)
}

/**
 * Objects here are listed out of numeric order; each code comes only from its constructor
 * argument, so reordering declarations changes nothing.
 */
sealed class HttpLicenseError(errorCode: Int) : DrmError(errorCode) {
    object HttpLicenseError40020 : HttpLicenseError(40020)

    object HttpLicenseError40000 : HttpLicenseError(40000)

    object HttpLicenseError40001 : HttpLicenseError(40001)

    object HttpLicenseError40002 : HttpLicenseError(40002)

    object HttpLicenseError40003 : HttpLicenseError(40003)

    object HttpLicenseError40004 : HttpLicenseError(40004)

    object HttpLicenseError40005 : HttpLicenseError(40005)

    object HttpLicenseError40006 : HttpLicenseError(40006)

    object HttpLicenseError40007 : HttpLicenseError(40007)

    object HttpLicenseError40008 : HttpLicenseError(40008)

    object HttpLicenseError40009 : HttpLicenseError(40009)

    object HttpLicenseError40010 : HttpLicenseError(40010)

    object HttpLicenseError40012 : HttpLicenseError(40012)

    object HttpLicenseError40013 : HttpLicenseError(40013)

    object HttpLicenseError40014 : HttpLicenseError(40014)

    object HttpLicenseError40015 : HttpLicenseError(40015)

    object HttpLicenseError40016 : HttpLicenseError(40016)

    object HttpLicenseError40017 : HttpLicenseError(40017)

    object HttpLicenseError40011 : HttpLicenseError(40011)

    object HttpLicenseError40018 : HttpLicenseError(40018)

    object HttpLicenseError30001 : HttpLicenseError(30001)

    object HttpLicenseError49999 : HttpLicenseError(49999)

    /**
     * Carries a license code chosen at runtime and prints it as HttpLicense(error=N).
     */
    data class HttpLicenseErrorWithCode(val errorCode: Int) : HttpLicenseError(errorCode) {
        override fun toString(): String {
            return "HttpLicense(error=$errorCode)"
        }
    }
}

/**
 * Holds three fixed codes and no runtime-code variant, so only these values can be expressed in
 * this group.
 */
sealed class OtherError(errorCode: Int) : DrmError(errorCode) {
    object OtherError90000 : OtherError(90000)

    object OtherError90001 : OtherError(90001)

    object OtherError90002 : OtherError(90002)
}

/**
 * Root of every group; code is its only state, set once at construction and never changed.
 */
sealed class DrmError(val code: Int)
