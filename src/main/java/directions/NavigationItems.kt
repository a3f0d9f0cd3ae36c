package directions

import com.cytario.tourmalet.R

/**
 * Menu item ids of the bottom navigation bar that the host looks up by role. The items carry the
 * ids of their tab destinations, so the profile item's id is the profile screen's id.
 */
object NavigationItems {
    fun profileItemId(): Int = R.id.profileFragment
}
