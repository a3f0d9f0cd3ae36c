/*
 * Validates social links against per-platform regex patterns, read lazily once from remote config
 * under "socialLinksRegex" and keyed by the platform's normalized name.
 */
package app.profile.validation

import config.remote.RemoteConfigParser
import resources.LayoutIds
import profile.model.SocialPlatform

class RegexSocialLinkValidator(
    private val rcMapper: RemoteConfigParser
    ): SocialLinkValidator {

    private val linkRegexes: HashMap<String, String> by lazy {
        rcMapper.getValue("socialLinksRegex", HashMap<String, String>().javaClass)
    }

    private fun getRegexes() = linkRegexes

    private fun getRegexFor(socialPlatform: SocialPlatform): Regex =
        Regex(getRegexes()[socialPlatform.normalizedName] ?: "", RegexOption.IGNORE_CASE)

    override fun validateSocialLink(input: String, platform: SocialPlatform): Int? =
        if (!getRegexFor(platform).matches(input) && getRegexFor(platform).pattern.isNotEmpty() && input.isNotEmpty()) {
            LayoutIds.invalidLinkError
        } else {
            null
        }
}
