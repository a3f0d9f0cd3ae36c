/*
 * A view that lists subscription cards through a SubscriptionCardController and sends card taps
 * either to purchase or, for anonymous users, to a prompt. The view model comes from an
 * OverviewViewModelHost, and its subscriptionCards LiveData is observed for the given lifecycle
 * owner. Each update either hides the list or passes the items to the controller and shows it. The
 * alias set through setAlias is forwarded with every navigation call.
 */
package app.tiles

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import app.binding.SubscriptionsBinding
import app.playerviewmodel.SubscriptionCardsViewModel as SubscriptionsViewModel
import app.subscription.model.SubscriptionCardsPackage
import app.subscription.model.SubscriptionListItem as SubscriptionItem
import app.viewmodel.host.OverviewViewModelHost
import app.viewmodel.host.OverviewViewModelHostImpl
import com.google.android.material.snackbar.Snackbar
import com.cytario.tourmalet.watchfeature.luna.ui.epoxy.controller.SubscriptionCardController
import ui.StringIds

class SubscriptionsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    lifecycleOwner: LifecycleOwner,
    private val viewModelsProvider: OverviewViewModelHost = OverviewViewModelHostImpl(context as FragmentActivity),
) : FrameLayout(context, attrs, defStyleAttr), OverviewViewModelHost by viewModelsProvider {

    override val viewModel: SubscriptionsViewModel = viewModelsProvider.viewModel

    /**
     * Stays at its initial value until setAlias runs; it is read only when a click happens, so it
     * can be set after construction.
     */
    private var alias: String = ""

    var binding: SubscriptionsBinding = SubscriptionsBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Initialised before the init block, which reads its adapter; card taps call back into
     * cardClicked.
     */
    private val cardController: SubscriptionCardController = SubscriptionCardController(
        context,
        ::cardClicked
    )

    init {
        binding.subscriptionCards.adapter = cardController.adapter

        viewModel.subscriptionCards.observe(lifecycleOwner, ::processSubscriptions)
    }

    fun setAlias(alias: String) {
        this.alias = alias
    }

    private fun cardClicked(subscriptionCardsPackage: SubscriptionCardsPackage) {
        // Anonymous users get a long Snackbar instead of purchase, and its action opens
        // subscription navigation with the same alias.
        if (viewModel.isAnonymous()) {
            Snackbar.make(this, StringIds.snackbar_player_subscribe_or_login, Snackbar.LENGTH_LONG)
                .setAction(StringIds.snackbar_player_subscribe_or_login_accept, ::onSnackbarAction)
                .show()
        } else {
            viewModel.navigateToPurchase(
                subscriptionCardsPackage.pricePlanId,
                subscriptionCardsPackage.sonicProductAlias,
                alias
            )
        }
    }

    private fun onSnackbarAction(view: View) {
        viewModel.navigateToSubscription(alias)
    }

    private fun processSubscriptions(subscriptions: List<SubscriptionItem>?) {
        // A null list and an empty list are treated the same way and hide the cards.
        if (subscriptions.isNullOrEmpty()) {
            binding.subscriptionCards.visibility = GONE
        } else {
            cardController.setData(subscriptions)
            binding.subscriptionCards.visibility = VISIBLE
        }
    }
}
