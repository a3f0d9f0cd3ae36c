/*
 * Builds the Epoxy models for a pro-cycling details screen from a list of ListItem values, keeping
 * the list's order. buildModels sends each item by its runtime type to a private builder. Each
 * builder sets a stable id, labels from Resources and click handlers, and adds its model to the
 * controller. Most click handlers log an analytics event and then navigate through the
 * NavController. The header's back click uses an action set once with setGoBackAction, and
 * addSingleUseBuildModelListener runs an action after the next finished build; social links are
 * ordered by a JSON array read from remote config.
 */
package com.cytario.tourmalet.procycling.utils

import android.content.res.Resources
import androidx.navigation.NavController
import com.airbnb.epoxy.TypedEpoxyController
import com.cytario.analytics.constants.AnalyticsScreen
import com.cytario.analytics.constants.AnalyticsSource
import com.cytario.analytics.constants.TeamScreen
import com.cytario.analytics.events.AnalyticsEvent
import com.cytario.analytics.events.track
import config.remote.RemoteConfigReader as RemoteConfig
import com.cytario.teide.publicprofile.domain.entity.SocialPlatform
import com.cytario.tourmalet.domain.pro.ListItem
import com.cytario.tourmalet.domain.pro.BikesComponent
import com.cytario.tourmalet.domain.pro.DescriptionComponent
import com.cytario.tourmalet.domain.pro.DetailsComponent
import com.cytario.tourmalet.domain.pro.HeaderComponent
import com.cytario.tourmalet.domain.pro.ResultsComponent
import com.cytario.tourmalet.domain.pro.SocialLinksComponent
import com.cytario.tourmalet.domain.pro.SpecComponent
import com.cytario.tourmalet.domain.pro.SpecialtyComponent
import com.cytario.tourmalet.domain.pro.SubHeaderComponent
import com.cytario.tourmalet.domain.pro.SubTitleComponent
import com.cytario.tourmalet.domain.pro.TeamComponent
import com.cytario.tourmalet.domain.pro.TitleComponent
import com.cytario.tourmalet.domain.pro.bike.BikeDetailType
import com.cytario.tourmalet.domain.pro.model.BikeCard
import com.cytario.tourmalet.domain.pro.model.ComponentType
import com.cytario.tourmalet.domain.pro.model.Rider
import com.cytario.tourmalet.domain.pro.model.SubTitleType
import com.cytario.tourmalet.domain.pro.rider.RiderDetailType
import com.cytario.tourmalet.domain.pro.rider.RiderSpecialtyType
import com.cytario.tourmalet.domain.pro.rider.RiderUciType
import com.cytario.tourmalet.domain.pro.team.TeamDetailType
import com.cytario.tourmalet.domain.pro.team.TeamRoleType
import com.cytario.tourmalet.procycling.BikeModel
import com.cytario.tourmalet.procycling.DescriptionModel
import com.cytario.tourmalet.procycling.DetailsModel
import com.cytario.tourmalet.procycling.HeaderModel
import com.cytario.tourmalet.procycling.ImageResources
import com.cytario.tourmalet.procycling.ResultsModel
import com.cytario.tourmalet.procycling.RiderModel_
import com.cytario.tourmalet.procycling.SpecialtyModel
import com.cytario.tourmalet.procycling.StringResources
import com.cytario.tourmalet.procycling.SubHeaderModel
import com.cytario.tourmalet.procycling.SubTitleModel
import com.cytario.tourmalet.procycling.TitleModel
import com.cytario.tourmalet.procycling.extensions.SpecExtensions
import com.cytario.tourmalet.procycling.model.SocialLink2
import com.cytario.tourmalet.procycling.section.SectionDirections
import com.cytario.tourmalet.procycling.telemetry.TelemetryEvents
import java.util.Locale
import org.json.JSONArray

/**
 * socialClick is passed unchanged into each SocialLinksModel this controller builds; navController
 * serves all navigation and the header's default back step.
 */
class BaseProDetailsController(
    private val resources: Resources,
    private val navController: NavController,
    private val remoteConfigReader: RemoteConfig,
    private val socialClick: (SocialLink2) -> Unit
) : TypedEpoxyController<List<ListItem>>() {
  /**
   * Set at most once through setGoBackAction. While it is null, the header click falls back to
   * navController.navigateUp().
   */
  private var goBackAction: (() -> Unit)? = null

  /**
   * Epoxy calls this with the list given to setData, so the order of data is the order of rows. An
   * item that matches none of these branches adds no model.
   */
  override fun buildModels(data: List<ListItem>) {
    data.forEach { listItem ->
      when (listItem) {
        is HeaderComponent -> buildHeader(listItem)
        is SubHeaderComponent -> buildSubHeader(listItem)
        is TitleComponent -> buildTitle(listItem)
        is SubTitleComponent -> buildSubTitle(listItem)
        is DescriptionComponent -> buildDescription(listItem)
        is DetailsComponent -> buildDetails(listItem)
        is TeamComponent -> buildTeam(listItem)
        is BikesComponent -> buildBikes(listItem)
        is SpecComponent -> buildSpecComponent(listItem)
        is SocialLinksComponent -> buildSocialLinks(listItem)
        is SpecialtyComponent -> buildSpecialty(listItem)
        is ResultsComponent -> buildResults(listItem)
      }
    }
  }

  /**
   * Shows bikes two to a row, at most four bikes in two rows. With 3 bikes: i=0 gives (0,1) and
   * i=2 gives (2,null), so the last row has one card. With 5 bikes the rows are (0,1) and (2,3),
   * and bike 4 is not shown.
   */
  private fun buildBikes(bikesComponent: BikesComponent) {
    if (bikesComponent.bikes.isEmpty()) return

    // Two cards per row, only the first four bikes are shown
    for (i in 0..3 step 2) {
      // The break in the else branch leaves the for loop before a model is built, so no row is
      // added for an index past the end. With 1 bike, i=2 breaks.
      val (primaryCard, maybeSecondaryCard) =
          when {
            bikesComponent.bikes.size >= i + 2 -> Pair(bikesComponent.bikes[i], bikesComponent.bikes[i + 1])
            bikesComponent.bikes.size >= i + 1 -> Pair(bikesComponent.bikes[i], null)
            else -> break
          }

      // The id joins the component id with both card ids, and a missing second card shows as
      // "null". Bikes 12 and 15 in component 7 give "bikes7_12_15", and a lone bike 12 gives
      // "bikes7_12_null".
      BikeModel().also { bikeModel ->
        bikeModel.id("bikes${bikesComponent.id}_${primaryCard.id}_${maybeSecondaryCard?.id}")
        bikeModel.showDivider(true)
        bikeModel.image(primaryCard.image)
        bikeModel.type(primaryCard.type)
        bikeModel.manufacturer(primaryCard.manufacturer)
        bikeModel.model(primaryCard.model)
        bikeModel.onClick {
          trackBikeSelected(primaryCard)
          navController.navigate(
              SectionDirections.navigator.bikeDetail(
                  bikeId = primaryCard.id,
              ),
          )
        }
        // When there is no second card this flag is false and the secondary fields and click below
        // are never set.
        bikeModel.secondaryEnabled(maybeSecondaryCard != null)
        maybeSecondaryCard?.let { card ->
          bikeModel.secondaryImage(card.image)
          bikeModel.secondaryType(card.type)
          bikeModel.secondaryManufacturer(card.manufacturer)
          bikeModel.secondaryModel(card.model)
          // This handler captures the second card, so tracking and navigation use its id and not
          // the primary card's.
          bikeModel.onSecondaryClick {
            trackBikeSelected(card)
            navController.navigate(
                SectionDirections.navigator.bikeDetail(
                    bikeId = card.id,
                ),
            )
          }
        }
      }.also(::add)
    }
  }

  private fun buildDescription(descriptionComponent: DescriptionComponent) {
    DescriptionModel().also { descriptionModel ->
      descriptionModel.id("description${descriptionComponent.id}")
      descriptionModel.description(descriptionComponent.description)
    }.also(::add)
  }

  /**
   * Adds one row for each non-blank value. Only the row at index 0 gets the label as title, so
   * values ["A", "", "B"] give rows _0 ("A" with label) and _2 ("B" with empty title). When
   * values[0] is blank, every row shown has an empty title.
   */
  private fun buildDetails(detailsComponent: DetailsComponent) {
    if (detailsComponent.values.isEmpty()) return

    // The type is matched against constants of TeamDetailType, TeamRoleType, RiderDetailType,
    // RiderUciType and BikeDetailType. Any other value gets an empty label.
    val label =
        when (detailsComponent.type) {
          TeamDetailType.TEAM_PRINCIPAL -> resources.getString(StringResources.detailTeamPrincipal)
          TeamDetailType.FOUNDED -> resources.getString(StringResources.detailFounded)
          TeamDetailType.UCI -> resources.getString(StringResources.detailTeamUci)
          TeamDetailType.BIKES -> resources.getString(StringResources.detailBikes)
          TeamDetailType.SPONSORS -> resources.getString(StringResources.detailSponsors)
          TeamRoleType.HEAD_SPORTS_DIRECTOR -> resources.getString(StringResources.detailHeadSportsDirector)
          TeamRoleType.SPORTS_DIRECTOR -> resources.getString(StringResources.detailSportsDirector)
          TeamRoleType.HEAD_INNOVATION -> resources.getString(StringResources.detailHeadInnovation)
          TeamRoleType.HEAD_TECHNICAL -> resources.getString(StringResources.detailHeadTechnical)
          TeamRoleType.HEAD_PR -> resources.getString(StringResources.detailHeadPr)
          RiderDetailType.AGE -> resources.getString(StringResources.detailAge)
          RiderDetailType.BIRTH -> resources.getString(StringResources.detailBirth)
          RiderDetailType.HEIGHT -> resources.getString(StringResources.detailHeight)
          RiderDetailType.WEIGHT -> resources.getString(StringResources.detailWeight)
          RiderDetailType.COUNTRY -> resources.getString(StringResources.detailCountry)
          RiderUciType.UCI -> resources.getString(StringResources.detailRiderUci)
          BikeDetailType.TEAM -> resources.getString(StringResources.detailBikeTeam)
          BikeDetailType.MANUFACTURER -> resources.getString(StringResources.detailBikeManufacturer)
          BikeDetailType.MODEL -> resources.getString(StringResources.detailBikeModel)
          BikeDetailType.TYPE -> resources.getString(StringResources.detailBikeType)
          BikeDetailType.YEAR -> resources.getString(StringResources.detailBikeYear)
          else -> ""
        }
    detailsComponent.values.forEachIndexed { index, value ->
      if (value.isNotBlank()) {
        DetailsModel().also { detailsModel ->
          detailsModel.id("details${detailsComponent.id}_${detailsComponent.type}_$index")
          detailsModel.title(if (index == 0) label else "")
          detailsModel.value(value)
          detailsModel.showDivider(false)
        }.also(::add)
      }
    }
  }

  /**
   * The click reads goBackAction when it fires, not when the model is built, so an action set
   * after the build still applies.
   */
  private fun buildHeader(headerComponent: HeaderComponent) {
    HeaderModel().also { headerModel ->
      headerModel.id("header${headerComponent.id}")
      headerModel.imageUrl(headerComponent.imageUrl)
      headerModel.subtitle(headerComponent.subtitle)
      headerModel.description(headerComponent.description)
      headerModel.onClick {
        // While no action was set, the click goes up one level in the navigation graph.
        when (goBackAction) {
          null -> navController.navigateUp()
          else -> goBackAction?.invoke()
        }
      }
    }.also(::add)
  }

  private fun buildSubTitle(subTitleComponent: SubTitleComponent) {
    // This when is used as a value and has no else branch, so it must cover every SubTitleType. A
    // new constant needs a string here before it compiles.
    val title =
        when (subTitleComponent.title) {
          SubTitleType.TEAM -> resources.getString(StringResources.subTitleTeam)
          SubTitleType.TEAM_BIKES -> resources.getString(StringResources.subTitleTeamBikes)
          SubTitleType.BIKES -> resources.getString(StringResources.subTitleBikes)
          SubTitleType.RANKINGS -> resources.getString(StringResources.subTitleRankings)
          SubTitleType.POINTS -> resources.getString(StringResources.subTitlePoints)
          SubTitleType.RESULTS -> resources.getString(StringResources.subTitleResults)
          SubTitleType.SPEC -> resources.getString(StringResources.subTitleSpecification)
        }
    // The id includes the resolved title string, so it changes with the locale.
    SubTitleModel().also { subTitleModel ->
      subTitleModel.id("subTitle${subTitleComponent.id}$title")
      subTitleModel.title(title)
      subTitleModel.count(subTitleComponent.count)
      // Only TEAM and TEAM_BIKES navigate, and only TEAM logs an event first. A click on any other
      // subtitle type does nothing.
      subTitleModel.onClick {
        when (subTitleComponent.title) {
          // A null year is sent to the navigation call as 0.
          SubTitleType.TEAM -> {
            trackShowTeamRidersButton(subTitleComponent)
            navController.navigate(
                SectionDirections.navigator.teamRiders(
                    teamId = subTitleComponent.teamId,
                    teamYear = subTitleComponent.year ?: 0
                ),
            )
          }
          SubTitleType.TEAM_BIKES -> {
            navController.navigate(
                SectionDirections.navigator.teamBikes(
                    teamId = subTitleComponent.teamId,
                    teamYear = subTitleComponent.year ?: 0
                ),
            )
          }
          else -> {}
        }

      }
    }.also(::add)
  }

  private fun buildSubHeader(subHeaderComponent: SubHeaderComponent) {
    SubHeaderModel().also { subHeaderModel ->
      subHeaderModel.id("title${subHeaderComponent.id}")
      subHeaderModel.title(subHeaderComponent.title)
      subHeaderModel.subtitle(subHeaderComponent.subtitle)
    }.also(::add)
  }

  /**
   * Uses the same pairing as buildBikes, but with six riders in three rows. Seven riders give rows
   * (0,1), (2,3) and (4,5), and rider 6 is not shown. A missing second rider adds "null" to the
   * id.
   */
  private fun buildTeam(teamComponent: TeamComponent) {
    if (teamComponent.riders.isEmpty()) return

    // Two riders per row, only the first six riders are shown
    for (i in 0..5 step 2) {
      val (primaryRider, maybeSecondaryRider) =
          when {
            teamComponent.riders.size >= i + 2 -> Pair(teamComponent.riders[i], teamComponent.riders[i + 1])
            teamComponent.riders.size >= i + 1 -> Pair(teamComponent.riders[i], null)
            else -> break
          }

      RiderModel_().also { riderModel ->
        riderModel.id("riders${teamComponent.id}_${primaryRider.id}_${maybeSecondaryRider?.id}")
        // The placeholder comes from ImageResources and does not depend on the rider data.
        riderModel.placeholder(ImageResources.riderPlaceholder)
        riderModel.showDivider(true)
        riderModel.primaryUrl(primaryRider.imageUrl)
        riderModel.primaryPrimaryLabel(primaryRider.subtitle)
        riderModel.primaryNumber(primaryRider.badge)
        riderModel.primaryCountry(primaryRider.flag)
        riderModel.onPrimaryClick {
          trackTeamRiderSelected(primaryRider)
          navController.navigate(
              SectionDirections.navigator.riderDetail(
                  riderId = primaryRider.id,
                  riderYear = primaryRider.year
              ),
          )
        }
        // When false, none of the other* fields or onOtherClick are set, as with the bike rows.
        riderModel.withOther(maybeSecondaryRider != null)
        maybeSecondaryRider?.let { rider ->
          riderModel.otherUrl(rider.imageUrl)
          riderModel.otherPrimaryLabel(rider.subtitle)
          riderModel.otherNumber(rider.badge)
          riderModel.otherCountry(rider.flag)
          riderModel.onOtherClick {
            trackTeamRiderSelected(rider)
            navController.navigate(
                SectionDirections.navigator.riderDetail(
                    riderId = rider.id,
                    riderYear = rider.year
                ),
            )
          }
        }
      }.also(::add)
    }
  }

  /**
   * Each visibility flag is true only when its text is not blank. The description is set with no
   * flag.
   */
  private fun buildTitle(titleComponent: TitleComponent) {
    TitleModel().also { titleModel ->
      titleModel.id("title${titleComponent.id}")
      titleModel.title(titleComponent.title)
      titleModel.titleVisible(titleComponent.title.isNotBlank())
      titleModel.description(titleComponent.description)
      titleModel.subtitle(titleComponent.subtitle)
      titleModel.subtitleVisible(titleComponent.subtitle.isNotBlank())
      titleModel.footnote(titleComponent.footnote)
      titleModel.footnoteVisible(titleComponent.footnote.isNotBlank())
    }.also(::add)
  }

  /**
   * Reads the order of social links from remote config as a JSON array of keys, e.g. ["a","b"].
   * Each key becomes a link only if the component has a URL for it and SocialPlatform.findPlatform
   * recognizes it, in the order of the array. Keys that are not in the array are never shown.
   */
  private fun buildSocialLinks(socialLinksComponent: SocialLinksComponent) {
    val titleLabel = remoteConfigReader.getString("proSocialLinksSortOrder")
    // JSONArray throws JSONException if the config string is not a valid JSON array, and this
    // exception is not caught here.
    val sortOrder = JSONArray(titleLabel)
    val socialLinks = mutableListOf<SocialLink2>()

    for (i in 0 until sortOrder.length()) {
      // The cast throws ClassCastException if an element of the array is not a string.
      val key = sortOrder.get(i) as String
      val urlId = socialLinksComponent.links[key]
      val socialNetwork = SocialPlatform.findPlatform(key)
      // A key is kept only if the component has a URL for it and SocialPlatform.findPlatform recognizes
      // it. A key repeated in the config yields the same link twice.
      val socialLink =
          when {
            socialNetwork != null && urlId != null ->
                SocialLink2(socialNetwork, urlId, socialLinksComponent.id, socialLinksComponent.name)
            else -> null
          }
      if (socialLink != null) socialLinks.add(socialLink)
    }

    // This when is used as a value with no else branch, so it must cover every ComponentType.
    val label =
        when (socialLinksComponent.type) {
          ComponentType.TEAM -> resources.getString(StringResources.socialLinksTitleTeam)
          ComponentType.RIDER -> resources.getString(StringResources.socialLinksTitleRider)
        }

    // addIf adds the model to this controller only when at least one link was built. If no link
    // was built, the component shows nothing.
    SocialLinksModel(
            teamId = socialLinksComponent.id,
            label = label,
            socialLinks = socialLinks,
            socialClick)
        .addIf(socialLinks.isNotEmpty(), this)
  }

  /**
   * A blank value adds no row. The id holds only the component id and the type, with no index, so
   * there is one row per spec type.
   */
  private fun buildSpecComponent(specComponent: SpecComponent) {
    if (specComponent.value.isBlank()) return

    // The label comes from SpecExtensions.format and not from the when table used in buildDetails.
    val label = SpecExtensions.format(specComponent.type, resources)
    DetailsModel().also { detailsModel ->
      detailsModel.id("spec${specComponent.id}_${specComponent.type}")
      detailsModel.title(label)
      detailsModel.value(specComponent.value)
      detailsModel.showDivider(false)
    }.also(::add)
  }

  private fun buildSpecialty(specialtyComponent: SpecialtyComponent) {
    SpecialtyModel().also { specialtyModel ->
      specialtyModel.id("speciality${specialtyComponent.id}${specialtyComponent.type}")
      // The return in the else branch leaves buildSpecialty itself, because also is inline. The
      // model is then never added, so types other than these five show nothing.
      when (specialtyComponent.type) {
        RiderSpecialtyType.ONE_DAY -> specialtyModel.title(resources.getString(StringResources.specialtyOneDay))
        RiderSpecialtyType.GC -> specialtyModel.title(resources.getString(StringResources.specialtyGc))
        RiderSpecialtyType.TIME_TRIAL -> specialtyModel.title(resources.getString(StringResources.specialtyTimeTrial))
        RiderSpecialtyType.SPRINT -> specialtyModel.title(resources.getString(StringResources.specialtySprint))
        RiderSpecialtyType.CLIMBER -> specialtyModel.title(resources.getString(StringResources.specialtyClimber))
        else -> return
      }
      specialtyModel.value(specialtyComponent.value)
    }.also(::add)
  }

  /**
   * Only the component id is passed, as both part of the model id and resultsId. No other data of
   * the component reaches the model here.
   */
  private fun buildResults(resultsComponent: ResultsComponent) {
    ResultsModel().also { resultsModel ->
      resultsModel.id("results${resultsComponent.id}")
      resultsModel.resultsId(resultsComponent.id)
    }.also(::add)
  }

  /**
   * Logs the bike's id, model, manufacturer and year under the AnalyticsScreen category. This runs
   * just before the bike detail navigation in both click handlers.
   */
  private fun trackBikeSelected(bike: BikeCard) {
    AnalyticsEvent(
        event = TelemetryEvents.bikeSelected,
        category = AnalyticsScreen,
        source = AnalyticsSource,
        hashMapOf(
            "bike_id" to bike.id,
            "model" to bike.model,
            "manufacturer" to bike.manufacturer,
            "year" to bike.year,
        ),
    ).track()
  }

  /**
   * A null year becomes the string "null" here through toString(), while the navigation call in
   * buildSubTitle passes 0.
   */
  private fun trackShowTeamRidersButton(subTitleComponent: SubTitleComponent) {
    AnalyticsEvent(
        event = TelemetryEvents.showTeamRiders,
        category = TeamScreen,
        source = AnalyticsSource,
        hashMapOf(
            "team_id" to subTitleComponent.teamId,
            "team_name" to subTitleComponent.name,
            "year" to subTitleComponent.year.toString(),
        ),
    ).track()
  }

  /**
   * The rider name is lowercased with the device's default locale, so the logged name can differ
   * between locales.
   */
  private fun trackTeamRiderSelected(rider: Rider) {
    AnalyticsEvent(
        event = TelemetryEvents.riderSelected,
        category = AnalyticsScreen,
        source = AnalyticsSource,
        hashMapOf(
            "rider_id" to rider.id,
            "rider_name" to rider.name.lowercase(Locale.getDefault()),
            "year" to rider.year.toString(),
        ),
    ).track()
  }

  /**
   * The action runs once, after the next model build finishes, and then the listener removes
   * itself. Each call registers a separate listener.
   */
  fun addSingleUseBuildModelListener(action: () -> Unit) {
    SingleUseBuildListener(action, this)
        .also { addModelBuildListener(it) }
  }

  /**
   * Only the first action is kept, and later calls are ignored. The header click reads it each
   * time it fires.
   */
  fun setGoBackAction(action: () -> Unit) {
    if(goBackAction == null) goBackAction = action
  }
}
