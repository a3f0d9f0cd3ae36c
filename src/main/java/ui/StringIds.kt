/*
 * String resource ids under the names callers use. Each field reads the R.string field of the same
 * name, so a renamed resource changes only the right-hand side while callers keep the name on the
 * left.
 */
package ui

import com.cytario.tourmalet.R

/**
 * Resource ids the callers of StringIds read (constants, so they serve `when` branches and Java callers).
 */
object StringIds {
    const val actionButtonLabel = R.string.actionButtonLabel
    const val summaryFormat = R.string.summaryFormat
    const val somethingWentWrong = R.string.somethingWentWrong
    const val dalnoLorCategoryMens = R.string.dalnoLorCategoryMens
    const val dalnoLorCategoryWomens = R.string.dalnoLorCategoryWomens
    const val infoIconDescription = R.string.infoIconDescription
    const val durationFormat = R.string.durationFormat
    const val startTimeFormat = R.string.startTimeFormat
    const val emptyMyListTitle = R.string.emptyMyListTitle
    const val emptyMyListSubtitle = R.string.emptyMyListSubtitle
    /**
     * Each of the emptyMyList and login texts is a resource of its own, so one can change without
     * the others.
     */
    const val emptyMyListButton = R.string.emptyMyListButton
    const val loginTitle = R.string.loginTitle
    const val loginSubtitle = R.string.loginSubtitle
    const val loginButton = R.string.loginButton
    const val alertMessageMustSignIn = R.string.alertMessageMustSignIn
    const val signIn = R.string.signIn
    const val watchFromStart = R.string.watchFromStart
    const val dynamicLinkError = R.string.dynamicLinkError
    const val comingSoonFilm = R.string.comingSoonFilm
    const val comingSoonRace = R.string.comingSoonRace
    /**
     * These two keep snake_case names that match their resource names, unlike the camelCase fields
     * around them; callers must use them as written.
     */
    const val snackbar_player_subscribe_or_login = R.string.snackbar_player_subscribe_or_login
    const val snackbar_player_subscribe_or_login_accept = R.string.snackbar_player_subscribe_or_login_accept
    const val undoMessage = R.string.undoMessage
    const val undoAction = R.string.undoAction
    const val loginRequiredMessage = R.string.loginRequiredMessage
    const val loginRequiredAction = R.string.loginRequiredAction
    /**
     * landingErrorTitle, landingErrorDescription and landingErrorCta are three ids, so a screen
     * that shows all three reads each one.
     */
    const val landingErrorTitle = R.string.landingErrorTitle
    const val landingErrorDescription = R.string.landingErrorDescription
    const val landingErrorCta = R.string.landingErrorCta
    const val notLaunchedTitle = R.string.notLaunchedTitle
    const val notLaunchedMessage = R.string.notLaunchedMessage
    const val ok = R.string.ok
    const val liveCta = R.string.liveCta
    const val replayCta = R.string.replayCta
    const val completedCta = R.string.completedCta
    const val watchNowCta = R.string.watchNowCta
    const val remainingTimeCta = R.string.remainingTimeCta
    const val videoTimeRemaining = R.string.videoTimeRemaining
    const val playCta = R.string.playCta
    const val racingTooltip = R.string.racingTooltip
    const val navigationDescription = R.string.navigationDescription
    /**
     * The four watch tab labels are separate ids; adding a tab needs its own resource and its own
     * line here.
     */
    const val watchTabAll = R.string.watchTabAll
    const val watchTabFilms = R.string.watchTabFilms
    const val watchTabRacing = R.string.watchTabRacing
    const val watchTabMyList = R.string.watchTabMyList
}
