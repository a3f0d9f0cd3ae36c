package com.cytario.tourmalet.domain.pro.model

/** A row of the teams, riders or bikes lists. */
data class ProListItem(
    val id: String,
    val primary: String,
    val secondary: String? = null,
    val imageUrl: String? = null,
    val color: String? = null,
    val name: String? = null,
    val teamId: String = "",
    val teamSlug: String = "",
    val manufacturer: String? = null,
)

/** A rider card of a team page. */
data class Rider(
    val id: String,
    val name: String,
    val year: Int,
    val imageUrl: String? = null,
    val subtitle: String = "",
    val badge: String = "",
    val flag: String? = null,
)

/** A bike card of a team or bikes page. */
data class BikeCard(
    val id: String,
    val model: String,
    val manufacturer: String,
    val year: String,
    val type: String = "",
    val image: String? = null,
)

/** Whose page a block belongs to. */
enum class ComponentType { TEAM, RIDER }

/** The titles of the sections a details page splits into. */
enum class SubTitleType { TEAM, TEAM_BIKES, BIKES, RANKINGS, POINTS, RESULTS, SPEC }
