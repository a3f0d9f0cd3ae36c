/*
 * Turns raw source strings into the enum, and any string that is not matched exactly, including
 * one with different casing, becomes OTHER.
 */
package ads.attribution

enum class AttributionSource {
  MOBILE_APP_INSTALL,
  CUSTOM,
  OTHER;

  companion object {
    fun parseSource(rawValue: String): AttributionSource {
      return if (rawValue == "MOBILE_APP_INSTALL") {
        MOBILE_APP_INSTALL
      } else if (rawValue == "CUSTOM_APP_EVENTS") {
        CUSTOM
      } else {
        OTHER
      }
    }
  }
}
