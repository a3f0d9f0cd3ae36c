package com.cytario.tourmalet.domain.pro

import com.cytario.tourmalet.domain.pro.model.BikeCard
import com.cytario.tourmalet.domain.pro.model.ComponentType
import com.cytario.tourmalet.domain.pro.model.Rider
import com.cytario.tourmalet.domain.pro.model.SubTitleType
import com.cytario.tourmalet.domain.pro.rider.RiderSpecialtyType

/** One block of a pro team, rider or bike page; the details lists turn each into rows. */
interface ListItem {
    val id: String
}

data class HeaderComponent(
    override val id: String,
    val imageUrl: String?,
    val subtitle: String,
    val description: String,
) : ListItem

data class SubHeaderComponent(
    override val id: String,
    val title: String,
    val subtitle: String,
    val imageUrl: String? = null,
    val position: Int = 0,
) : ListItem

data class TitleComponent(
    override val id: String,
    val title: String,
    val description: String,
    val subtitle: String = "",
    val footnote: String = "",
) : ListItem

data class SubTitleComponent(
    override val id: String,
    val title: SubTitleType,
    val count: Int,
    val teamId: String,
    val name: String,
    val year: Int?,
) : ListItem

data class DescriptionComponent(
    override val id: String,
    val description: String,
) : ListItem

/** A labelled detail: type is one of the team, role, rider or bike detail types. */
data class DetailsComponent(
    override val id: String,
    val type: Enum<*>,
    val values: List<String>,
) : ListItem

data class TeamComponent(
    override val id: String,
    val teamId: String,
    val riders: List<Rider>,
) : ListItem

data class BikesComponent(
    override val id: String,
    val teamId: String,
    val bikes: List<BikeCard>,
) : ListItem

/** One line of a bike's specification; type is the spec's key. */
data class SpecComponent(
    override val id: String,
    val type: String,
    val value: String,
) : ListItem

/** The social links of a team or rider: network key to url. */
data class SocialLinksComponent(
    override val id: String,
    val name: String,
    val type: ComponentType,
    val links: Map<String, String>,
) : ListItem

data class SpecialtyComponent(
    override val id: String,
    val type: RiderSpecialtyType,
    val value: String,
) : ListItem

data class ResultsComponent(
    override val id: String,
) : ListItem
