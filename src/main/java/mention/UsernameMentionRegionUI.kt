/*
 * Pairs a mentioned username with the text region where it appears.
 */
package mention

import text.TextRegion

data class UsernameMentionRegionUI(val username: String, val region: TextRegion)
