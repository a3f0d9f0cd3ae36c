/*
 * Supplies the EmailExtractor used at sign-in, backed by SocialMediaServiceHelper running on the
 * IO dispatcher.
 */
package app.inject

import kotlinx.coroutines.Dispatchers
import social.login.EmailExtractor
import social.login.SocialMediaServiceHelper as FacebookEmailExtractor

class SocialMediaModule {

    fun provideSocialMediaService(): EmailExtractor {
        return FacebookEmailExtractor(Dispatchers.IO)
    }
}
