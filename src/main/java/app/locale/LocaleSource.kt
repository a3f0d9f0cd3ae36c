package app.locale

/**
 * The locale source that device.LocaleProvider implements: current and fallback locale.
 */
typealias LocaleSource = LocaleProvider
