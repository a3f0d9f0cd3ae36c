/*
 * Turns a list of team items into Epoxy models for a team's riders screen. A sub-header item
 * becomes a team header whose click goes back up the navigation stack. A team item becomes rows of
 * two riders each, or an empty message when it has no riders. Items of any other type are skipped.
 * Tapping either slot of a rider row opens rider details for that rider.
 */
package com.cytario.tourmalet.procycling.teams.riders

import android.content.res.Resources
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import com.airbnb.epoxy.TypedEpoxyController
import com.cytario.tourmalet.domain.pro.ListItem
import com.cytario.tourmalet.domain.pro.SubHeaderComponent
import com.cytario.tourmalet.domain.pro.TeamComponent
import com.cytario.tourmalet.procycling.ImageResources
import com.cytario.tourmalet.procycling.NavDestinations
import com.cytario.tourmalet.procycling.R
import com.cytario.tourmalet.procycling.emptyMessage
import com.cytario.tourmalet.procycling.rider
import com.cytario.tourmalet.procycling.teamHeader

internal class TeamRidersController(
  private val resources: Resources,
  private val navController: NavController,
) : TypedEpoxyController<List<ListItem>>() {

  private fun buildEmptyMessage() {
    emptyMessage {
      id("emptyList")
      message(resources.getString(R.string.list_empty))
    }
  }

  private fun buildHeader(subHeader: SubHeaderComponent) {
    teamHeader {
      id("teamHeader${subHeader.id}")
      position(subHeader.position)
      avatarUrl(subHeader.imageUrl)
      firstLabel(resources.getString(R.string.label_riders))
      // The header click pops back to the previous destination instead of opening a new one.
      onTeamDetailsClick { _ -> navController.navigateUp() }
    }
  }

  private fun buildRiders(teamComponent: TeamComponent) {
    val items = teamComponent.riders
    if (items.isEmpty()) {
      buildEmptyMessage()
      return
    }
    // Riders are shown two per row; the second slot stays empty for an odd count.
    (0..items.size step 2).forEach { position ->
      val pair = if (items.size >= position + 2) {
        // With an even count the range reaches items.size itself: 4 riders give positions 0, 2 and
        // 4. At 4 neither branch matches, and the bare return inside the inline forEach leaves
        // buildRiders. This only happens after the last row has been built.
        items[position] to items[position + 1]
      } else if (items.size >= position + 1) {
        // With an odd count the last position lands here: 5 riders give rows (0,1), (2,3) and (4,
        // null).
        items[position] to null
      } else return
      val (first, other) = pair
      rider {
        // Both rider ids go into the id, with "null" when there is no partner, so each row gets
        // its own id within the team.
        id("teamRiders${teamComponent.teamId}_${first.id}_${other?.id}")
        formatted(true)
        placeholder(ImageResources.PLACEHOLDER)
        primaryUrl(first.imageUrl)
        primaryNumber(first.badge)
        primaryCountry(first.flag)
        primaryPrimaryLabel(first.name)
        // RIDER_DETAILS gets the rider id and year under the keys "riderId" and "year".
        onPrimaryClick { _ ->
          val args = bundleOf("riderId" to first.id, "year" to first.year)
          navController.navigate(NavDestinations.RIDER_DETAILS, args)
        }
        // The other-slot fields are set only when a partner exists, so a one-rider row leaves them
        // at the model's defaults.
        withOther(other != null)
        if (other != null) {
          otherUrl(other.imageUrl)
          otherNumber(other.badge)
          otherCountry(other.flag)
          otherPrimaryLabel(other.name)
          onOtherClick { _ ->
            val args = bundleOf("riderId" to other.id, "year" to other.year)
            navController.navigate(NavDestinations.RIDER_DETAILS, args)
          }
        }
      }
    }
  }

  /**
   * Models are built in the order of the data, so a header comes before the rider rows that follow
   * it in the list.
   */
  override fun buildModels(data: List<ListItem>) {
    data.forEach {
      when (it) {
        is SubHeaderComponent -> buildHeader(subHeader = it)
        is TeamComponent -> buildRiders(teamComponent = it)
      }
    }
  }
}
