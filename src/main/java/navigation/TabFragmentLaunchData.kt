package navigation

/**
 * Marks the data a tab fragment is launched with (for example a page load request).
 */
interface TabFragmentLaunchData
