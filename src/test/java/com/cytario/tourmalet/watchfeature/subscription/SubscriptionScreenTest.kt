// Job: the Watch page's subscription cards (the content server's subscription-placeholder component: SubscriptionsView,
// SubscriptionCardsViewModel, from the store's prices of the plans that remote config names) and the subscription screen
// that a card's tap opens (SubscriptionFragment, by the nav graph's action_subscribe): the card's plans with the store's
// prices; its Subscribe button's purchase, which the store refuses (the rider stays on the plans, unpaid); a guest's
// card tap, which asks for sign-in and then opens the screen (SignInFragment's destination, BaseNavigationFragment).
package com.cytario.tourmalet.watchfeature.subscription

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Binder
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding2.SocialSignInBinding
import app.tiles.SubscriptionsView
import com.cytario.tourmalet.accountfeature.login.ui.SignInFragment
import com.cytario.tourmalet.accountfeature.submit
import com.cytario.tourmalet.watchfeature.subscription.ui.view.SubscriptionFragment
import com.cytario.tourmalet.watchfeature.ui.WatchTab
import host.DeviceRunner
import host.SocialScreens
import lunaidentity.LunaIdentifier
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import playstore.PlayStoreBilling

/** A tall phone's screen: the home page's cards stand below its two rails. */
@RunWith(DeviceRunner::class)
@Config(qualifiers = "w411dp-h1400dp")
class SubscriptionScreenTest {

    companion object {
        @JvmStatic @BeforeClass fun startServer() = contentserver.ContentServer.start()
        @JvmStatic @AfterClass fun stopServer() = contentserver.ContentServer.stop()
    }

    @Before fun resetPlayerKoin() = app.di12.KoinHolder.stopKoin()
    @After fun closeKoin() = app.di11.KoinSetup.koinApplication.close()

    /** The device's store: the Play Store's billing service stand-in. */
    @Before fun deviceStore() = installStore(PlayStoreBilling())

    /** The subscription screen, as a rider whose subscription has ended opens it from the Watch home page's card. */
    private fun openFromCard(): SubscriptionFragment = WatchTab(SocialScreens(rider = "uid-ben")).let { watch ->
        tapCard(watch)
        watch.screens.screen()
    }

    /** Taps the Watch home page's card of the annual plan. */
    private fun tapCard(watch: WatchTab) {
        val page = watch.page(LunaIdentifier.GCN_PLUS_HOME)
        val cards = SocialScreens.await {
            // The card offers the annual plan at the store's price (monthly plans are not split into cards).
            WatchTab.views(page.view).filterIsInstance<SubscriptionsView>().firstOrNull { cards ->
                cards.binding.subscriptionCards.visibility == View.VISIBLE && SocialScreens.texts(cards).any { "£39.99" in it }
            }
        } ?: error("no subscription card with the annual plan's price: ${SocialScreens.texts(page.view)}")
        val card = WatchTab.views(cards).filterIsInstance<RecyclerView>().last().getChildAt(0)
        SocialScreens.all(card).first { it.hasOnClickListeners() }.performClick()
    }

    @Test
    fun aSubscriptionCardOnTheWatchPageOpensTheSubscriptionScreenWithThePlans() {
        val screen = openFromCard()
        // The card's product's plans, annual and monthly, at the store's prices.
        val plans = SocialScreens.awaitTexts({ screen.requireView() }) { all -> all.any { "£39.99" in it } && all.any { "£4.99" in it } }
        assertTrue(plans.toString(), plans.any { "£39.99" in it } && plans.any { "£4.99" in it })
    }

    @Test
    fun aPurchaseThatTheStoreRefusesLeavesTheRiderOnThePlansUnpaid() {
        val screen = openFromCard()
        SocialScreens.awaitTexts({ screen.requireView() }) { all -> all.any { "£39.99" in it } && "Subscribe" in all }
        SocialScreens.tap(screen.requireView(), "Subscribe")
        // The selected (annual) plan goes to the store, which refuses it (the billing library reports its answer).
        val refused = SocialScreens.await {
            ShadowLog.getLogs().firstOrNull { it.tag == "BillingClient" && "Unable to buy item" in it.msg }
        }
        assertTrue("the purchase never reached the store", refused != null)
        // The attempt ends (the restore button's label comes back from its spinner) on the same plans, nothing bought.
        val after = SocialScreens.awaitTexts({ screen.requireView() }) { "Watch" in it }
        assertTrue(after.toString(), "Watch" in after && "Subscribe" in after && after.any { "£39.99" in it } && after.any { "£4.99" in it })
        assertFalse(screen.appPreferences.getBoolean("purchaseComplete", false))
    }

    @Test
    fun aGuestsCardTapLeadsThroughSignInToTheSubscriptionScreenWithThePlans() {
        val watch = WatchTab(SocialScreens())
        tapCard(watch)
        // A guest is asked to sign in first (the card's snackbar); its action opens sign-in, which then opens the
        // subscription screen (the sign-in's destination, CreateAccountNavigation.createPurchaseAction).
        val decor = watch.screens.main.window.decorView
        val proceed = SocialScreens.await { SocialScreens.all(decor).firstOrNull { it is TextView && it.isShown && it.text.toString() == "Continue" } }
        (proceed ?: error("no sign-in offer: ${SocialScreens.texts(decor)}")).performClick()
        val form = SocialSignInBinding.bind(watch.screens.screen<SignInFragment>().requireView())
        watch.screens.submit(form.emailInput to form.passwordInput, "ben@example.com", "gravel-2024", form.registerButton)

        val screen = watch.screens.screen<SubscriptionFragment>()
        val plans = SocialScreens.awaitTexts({ screen.requireView() }) { all -> all.any { "£39.99" in it } && all.any { "£4.99" in it } }
        assertTrue(plans.toString(), plans.any { "£39.99" in it } && plans.any { "£4.99" in it } && "Subscribe" in plans)
    }
}

/** Installs [store] as the device's Play Store billing service, found and bound as the billing library asks for it. */
fun installStore(store: Binder) {
    val app = RuntimeEnvironment.getApplication()
    val service = ComponentName(PlayStoreBilling.PACKAGE, "com.android.vending.billing.InAppBillingService")
    shadowOf(app.packageManager).addServiceIfNotPresent(service)
    shadowOf(app.packageManager).addIntentFilterForService(service, IntentFilter(PlayStoreBilling.BIND_ACTION))
    val bind = Intent(PlayStoreBilling.BIND_ACTION).setPackage(PlayStoreBilling.PACKAGE).setComponent(service)
    shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, service, store)
}
