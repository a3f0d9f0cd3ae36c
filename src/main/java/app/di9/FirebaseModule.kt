package app.di9

import app.deeplink2.DynamicLinkResolver
import app.deeplink2.FirebaseDynamicLinkResolver
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks

/** Firebase dynamic links for the main screen's deep links. */
class FirebaseModule {
    fun provideFirebaseDynamicLinks(): FirebaseDynamicLinks = FirebaseDynamicLinks.getInstance()

    fun provideDynamicLinkResolver(dynamicLinks: FirebaseDynamicLinks): DynamicLinkResolver =
        FirebaseDynamicLinkResolver(dynamicLinks)
}
