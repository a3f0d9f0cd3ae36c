package resources

import com.cytario.tourmalet.R

/**
 * Ids of the shared player's views.
 */
object PlayerIds {
    const val sharedPlayerToggle = R.id.sharedPlayerToggle
}
