/*
 * Gathers string resource ids of the pro-cycling screens into one object as compile-time
 * constants. Each constant carries exactly the name of its resource, so a reader can go from a
 * constant to its string entry by name.
 */
package com.cytario.tourmalet.procycling

import com.cytario.tourmalet.R

/**
 * Resource ids the callers of StringResources read (constants, so they serve `when` branches and Java callers).
 */
object StringResources {
    /**
     * Names are kept in case-sensitive ASCII order with capitals first: BackButtonText and
     * NoBikesMessage come before every lower-case name, and detailBikeYear comes before
     * detailBikes because Y sorts before s.
     */
    const val BackButtonText = R.string.BackButtonText
    const val NoBikesMessage = R.string.NoBikesMessage
    /**
     * Entries that share a prefix sit together under that order; for example detailHeadInnovation
     * through detailHeadTechnical are adjacent.
     */
    const val detailAge = R.string.detailAge
    const val detailBikeManufacturer = R.string.detailBikeManufacturer
    const val detailBikeModel = R.string.detailBikeModel
    const val detailBikeTeam = R.string.detailBikeTeam
    const val detailBikeType = R.string.detailBikeType
    const val detailBikeYear = R.string.detailBikeYear
    const val detailBikes = R.string.detailBikes
    const val detailBirth = R.string.detailBirth
    const val detailCountry = R.string.detailCountry
    const val detailFounded = R.string.detailFounded
    const val detailHeadInnovation = R.string.detailHeadInnovation
    const val detailHeadPr = R.string.detailHeadPr
    const val detailHeadSportsDirector = R.string.detailHeadSportsDirector
    const val detailHeadTechnical = R.string.detailHeadTechnical
    const val detailHeight = R.string.detailHeight
    const val detailRiderUci = R.string.detailRiderUci
    const val detailSponsors = R.string.detailSponsors
    const val detailSportsDirector = R.string.detailSportsDirector
    const val detailTeamPrincipal = R.string.detailTeamPrincipal
    const val detailTeamUci = R.string.detailTeamUci
    const val detailWeight = R.string.detailWeight
    const val socialLinksTitleRider = R.string.socialLinksTitleRider
    const val socialLinksTitleTeam = R.string.socialLinksTitleTeam
    /**
     * The five specialty constants keep the same order, from specialtyClimber to
     * specialtyTimeTrial.
     */
    const val specialtyClimber = R.string.specialtyClimber
    const val specialtyGc = R.string.specialtyGc
    const val specialtyOneDay = R.string.specialtyOneDay
    const val specialtySprint = R.string.specialtySprint
    const val specialtyTimeTrial = R.string.specialtyTimeTrial
    /**
     * The subTitle group closes the list; a new entry goes where its name sorts.
     */
    const val subTitleBikes = R.string.subTitleBikes
    const val subTitlePoints = R.string.subTitlePoints
    const val subTitleRankings = R.string.subTitleRankings
    const val subTitleResults = R.string.subTitleResults
    const val subTitleSpecification = R.string.subTitleSpecification
    const val subTitleTeam = R.string.subTitleTeam
    const val subTitleTeamBikes = R.string.subTitleTeamBikes
}
