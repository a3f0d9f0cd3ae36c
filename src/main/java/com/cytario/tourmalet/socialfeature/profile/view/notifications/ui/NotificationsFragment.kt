/*
 * Shows the notification list in a recycler driven by a `NotificationController`, whose item taps
 * come back through `navigate`. The fragment injects itself in `onCreate`, and only after that can
 * the lazy view model be built. Resume and pause switch the view model's read flag on and off.
 * Each state emission settles any pending read and then hands the data to the controller.
 */
package com.cytario.tourmalet.socialfeature.profile.view.notifications.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.navigation2.NavigationDirection as NavDirections
import com.cytario.tourmalet.socialfeature.profile.view.notifications.ui.epoxy.NotificationController
import app.ui.binding.LinearRecyclerBinding
import javax.inject.Inject
import kotlinx.coroutines.launch
import androidx.navigation.fragment.findNavController
import app.notificationsettings.NotificationsViewModel
import ui.pagination.Resettable
import profile.ProfileComponentProvider
import app.binding.image.addDrawableDivider
import app.ui.models.DrawableRes

class NotificationsFragment : Fragment(), Resettable {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * This is lazy because the factory is only set during `onCreate`. Reading the view model
     * earlier would touch an uninitialized lateinit field and throw.
     */
    private val viewModel: NotificationsViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[NotificationsViewModel::class.java]
    }

    private lateinit var binding: LinearRecyclerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ProfileComponentProvider.getProfileComponent(requireActivity().application).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LinearRecyclerBinding.inflate(inflater)
        return binding.root
    }

    /**
     * The read flag is turned off while the screen is not in the foreground.
     */
    override fun onPause() {
        super.onPause()
        viewModel.setShouldReadNotifications(false)
    }

    override fun onResume() {
        super.onResume()
        viewModel.setShouldReadNotifications(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val packageName = activity?.packageName
        // `packageName` is null when the fragment has no activity. `::navigate` is the callback
        // the controller uses for taps.
        val controller = NotificationController(viewModel, resources, packageName, ::navigate)
        binding.recyclerView.setController(controller)
        binding.recyclerView.addDrawableDivider(DrawableRes.divider)

        // Observing with `viewLifecycleOwner` drops the observer when the view is destroyed, so a
        // recreated view does not get duplicate observers.
        viewModel.notificationsState.observe(viewLifecycleOwner) {
            // Pending reads are handled before the new data is rendered.
            viewModel.readNotificationsIfPending()
            controller.setData(it)
        }
    }

    private fun navigate(direction: NavDirections) {
        // This runs in `lifecycleScope`, so the work is cancelled if the fragment is destroyed
        // before it finishes.
        lifecycleScope.launch {
            val action = when (direction) {
                is NavDirections.CommentDirection -> {
                    NotificationNavDirections.actionPost(direction.getPostId(), direction.getCommentId(), direction.getReplyId())
                }
                is NavDirections.ProfileDirection -> {
                    val action = NotificationNavDirections.actionUserProfile(deepLinkUserId = direction.getUserFirebaseId())
                    // Tapping your own profile yields null, so no navigation happens.
                    if (direction.getUserFirebaseId() != viewModel.getFirebaseId()) action else null
                }
                is NavDirections.HomeDirection -> {
                    // If the public profile cannot be loaded, the result is null and nothing
                    // happens; otherwise it opens that profile's followers with `isFollowing` set
                    // to false.
                    viewModel.loadPublicProfile()?.let {
                        NotificationNavDirections.actionFollowers(it.username, it.id, false)
                    }
                }
                else -> null
            }

            // A null action, from any case above, is silently ignored.
            action?.let {
                findNavController().navigate(it)
            }
        }
    }

    /**
     * Resetting only scrolls the list back to its first item.
     */
    override fun reset() {
        binding.recyclerView.scrollToPosition(0)
    }

    companion object {
        fun newInstance() = NotificationsFragment()
    }
}
