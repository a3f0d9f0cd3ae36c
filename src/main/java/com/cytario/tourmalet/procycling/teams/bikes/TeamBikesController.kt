/*
 * Turns a list of ListItem values into Epoxy models for a team's bike screen. Each
 * SubHeaderComponent becomes a header with a back button. Each BikesComponent becomes rows of up
 * to two bike cards, or a single empty-message row when it holds no bikes. Clicks go out through
 * the onBikeSelected and onBackPressed callbacks, which the owner assigns; while either is null,
 * its clicks do nothing.
 */
package com.cytario.tourmalet.procycling.teams.bikes

import android.content.res.Resources
import com.airbnb.epoxy.TypedEpoxyController
import com.cytario.tourmalet.domain.pro.BikesComponent
import com.cytario.tourmalet.domain.pro.ListItem
import com.cytario.tourmalet.domain.pro.SubHeaderComponent
import com.cytario.tourmalet.domain.pro.model.BikeCard
import com.cytario.tourmalet.procycling.BikeModel
import com.cytario.tourmalet.procycling.EmptyMessageModel_
import com.cytario.tourmalet.procycling.StringResources
import com.cytario.tourmalet.procycling.TeamHeaderModel_

class TeamBikesController(
    private val resources: Resources
) : TypedEpoxyController<List<ListItem>>() {
    /**
     * Receives whichever bike was tapped, whether it sits in the first or the second slot of a
     * row.
     */
    var onBikeSelected: ((BikeCard) -> Unit)? = null
    var onBackPressed: (() -> Unit)? = null

    /**
     * Models are added in the order of data. Any ListItem that is neither of the two handled types
     * adds nothing.
     */
    override fun buildModels(data: List<ListItem>) {
        data.forEach { item ->
            when (item) {
                is SubHeaderComponent -> buildHeader(item)
                is BikesComponent -> buildBikes(item)
            }
        }
    }

    private fun buildHeader(header: SubHeaderComponent) {
        // The id includes header.id, so headers from different items stay distinct for Epoxy
        // diffing.
        TeamHeaderModel_()
            .id("teamBikesHeader${header.id}")
            .title(header.title)
            .subtitle(header.subtitle)
            .buttonText(resources.getString(StringResources.BackButtonText))
            .onClick { _ -> onBackPressed?.invoke() }
            .addTo(this)
    }

    private fun buildBikes(bikes: BikesComponent) {
        val bikesList = bikes.bikes
        if (bikesList.isEmpty()) buildEmptyMessage() else {
            // Bikes are laid out two per row; the last row may hold a single bike
            for (index in bikesList.indices step 2) {
                val firstBike = bikesList[index]
                // Example with five bikes: index takes 0, 2 and 4. At index 2, the check 5 >= 4
                // pairs bikes[2] with bikes[3]. At index 4, the check 5 >= 6 fails, so bikes[4]
                // sits alone.
                val secondBike = when {
                    bikesList.size >= (index + 2) -> bikesList[index + 1]
                    else -> null
                }
                // The id joins the team id, the first bike id and the second bike id. With no
                // partner the interpolation writes null, so a lone last bike still gets an id
                // distinct from the paired rows.
                BikeModel()
                    .id("teamBikes${bikes.teamId}_${firstBike.id}_${secondBike?.id}")
                    .selectable(true)
                    .model(firstBike.model)
                    .image(firstBike.image)
                    .manufacturer(firstBike.manufacturer)
                    .type(firstBike.type)
                    .onClick { _ -> onBikeSelected?.invoke(firstBike) }
                    .secondaryEnabled(secondBike != null)
                    .apply {
                        // Second-slot fields and the click are set only when a partner exists.
                        // Otherwise secondaryEnabled(false) leaves that slot unused.
                        if (secondBike != null) {
                            secondaryModel(secondBike.model)
                            secondaryImage(secondBike.image)
                            secondaryManufacturer(secondBike.manufacturer)
                            secondaryType(secondBike.type)
                            onSecondaryClick { _ -> onBikeSelected?.invoke(secondBike) }
                        }
                    }
                    .addTo(this)
            }
        }
    }

    private fun buildEmptyMessage() {
        // Uses a fixed id rather than one tied to the team, unlike the header and bike rows.
        EmptyMessageModel_()
            .id("emptyList")
            .message(resources.getString(StringResources.NoBikesMessage))
            .addTo(this)
    }
}
