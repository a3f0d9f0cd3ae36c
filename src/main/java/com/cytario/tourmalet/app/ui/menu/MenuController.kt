/*
 * An Epoxy controller that turns a MenuState into menu rows. Loading yields a single loading
 * model. Loaded walks menuList in order and expands each item into a header, a group of option
 * rows, or the version label. Every option row's click calls navigateTo with either an R.id
 * navigation id or a small integer code, and the caller must handle both kinds. Each header and
 * option row gets a sequenceId built from its displayed text.
 */
package com.cytario.tourmalet.app.ui.menu

import android.content.res.Resources
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import com.airbnb.epoxy.TypedEpoxyController
import com.cytario.tourmalet.R
import app.model.LoadingViewHolderBindingModel
import menudata.MenuItem
import menudata.MenuItem.GlobalSettings
import app.menu.MenuHeaderModel
import app.menu.MenuOptionsModel
import app.menu.MenuVersionNameModel
import app.platform.isNotNull
import app.menu.vm.MenuViewModel.MenuState
import app.menu.vm.MenuViewModel.MenuState.Loaded
import app.menu.vm.MenuViewModel.MenuState.Loading

/**
 * [MenuController] is responsible to hand any and all model item building for the menu section.
 *
 */
class MenuController(
  private val resource: Resources,
  val navigateTo: (destination: Int) -> Unit
) : TypedEpoxyController<MenuState>() {

  private fun getStringResource(
    @StringRes resId: Int
  ): String = resource.getString(resId)

  /**
   * Adds a dev-mode header followed by five rows. Two rows use R.id destinations and three use the
   * integer codes 4, 7 and 8. The last label is a literal string, not a resource.
   */
  private fun renderDevelopment() {
    renderHeaderHeader(R.string.cellTitleDevMode)
    renderMenuItem(
      destinationLabel = getStringResource(R.string.filter_title_post),
      onItemClicked = { navigateTo(R.id.singleCardFragment) }
    )

    renderMenuItem(
      destinationLabel = getStringResource(R.string.labelProfile),
      onItemClicked = { navigateTo(R.id.profileFragment) }
    )

    renderMenuItem(
      destinationLabel = getStringResource(R.string.environmentSwitcher),
      onItemClicked = { navigateTo(4) }
    )

    renderMenuItem(
      destinationLabel = getStringResource(R.string.siteBuilderSwitchMenu),
      onItemClicked = { navigateTo(7) }
    )

    renderMenuItem(
      destinationLabel = "Braze Environment Switcher",
      onItemClicked = { navigateTo(8) }
    )
  }

  private fun renderFccaCancellationLink() {
    renderMenuItem(
      destinationLabel = getStringResource(R.string.FCCACancellationLink),
      onItemClicked = { navigateTo(9) }
    )
  }

  private fun renderHeaderHeader(
    @StringRes title: Int,
    @StringRes desc: Int? = null
  ) {
    val titleResource: String = resource.getString(title)
    // When no description is given it becomes an empty string, so the sequenceId is just the title
    // text. For example, the title "Info" with no description gives "Info".
    val descriptionResource: String = if (desc.isNotNull()) resource.getString(desc!!) else ""

    add(
      MenuHeaderModel()
        .sequenceId("$titleResource$descriptionResource")
        .title(titleResource)
        .description(descriptionResource)
    )
  }

  private fun renderInfoContent() {

    renderMenuItem(
      destinationLabel = getStringResource(R.string.labelAppFeedback),
      onItemClicked = { navigateTo(2) }
    )

    renderMenuItem(
      destinationLabel = getStringResource(R.string.labelFAQs),
      onItemClicked = { navigateTo(1) }
    )

    renderMenuItem(
      destinationLabel = getStringResource(R.string.labelPassInformation),
      onItemClicked = { navigateTo(3) }
    )

    renderMenuItem(
      destinationLabel = getStringResource(R.string.labelLegal),
      onItemClicked = { navigateTo(R.id.actionLegalSection) }
    )
  }

  private fun renderLoading() {
    // This is the only model here keyed with id instead of sequenceId.
    add(LoadingViewHolderBindingModel().id("loading"))
  }

  private fun renderLogIn() {
    renderMenuItem(
      destinationLabel = getStringResource(R.string.labelLogIn),
      iconItem = R.drawable.ic_menu_profile,
      onItemClicked = { navigateTo(R.id.actionLogin) }
    )
  }

  private fun renderLogOut() {
    renderMenuItem(
      destinationLabel = getStringResource(R.string.labelLogout),
      showRedColor = true,
      onItemClicked = { navigateTo(R.id.actionLogout) }
    )
  }

  /**
   * The icon is shown only when iconItem is given. A drawable is still loaded in every case,
   * falling back to ic_profile_feather, so the model always receives one even when it is hidden.
   * The label serves as both the sequenceId and the visible text.
   */
  private fun renderMenuItem(
    destinationLabel: String,
    @DrawableRes iconItem: Int? = null,
    showRedColor: Boolean = false,
    onItemClicked: () -> Unit
  ) {
    add(
      MenuOptionsModel()
        .sequenceId(destinationLabel)
        .destination(destinationLabel)
        .showIcon(iconItem != null)
        .showRedText(showRedColor)
        .icon(
          ResourcesCompat.getDrawable(
            resource,
            iconItem ?: R.drawable.ic_profile_feather,
            null
          )
        )
        .onMenuClick { onItemClicked() }
    )
  }

  /**
   * Four rows are always added. The subscriptions and device-link rows are added only when their
   * settings flags are true, so this section has between four and six rows.
   */
  private fun renderPreferencesContent(settings: GlobalSettings) {

    renderMenuItem(
      destinationLabel = getStringResource(R.string.tabBarTitleNotifications),
      iconItem = R.drawable.ic_menu_alerts,
      onItemClicked = { navigateTo(R.id.notificationSettingsFragment) }
    )

    renderMenuItem(
      destinationLabel = getStringResource(R.string.contentPreferencesTitle),
      iconItem = R.drawable.ic_menu_menu,
      onItemClicked = { navigateTo(R.id.customizableContentFiltersFragments) }
    )

    renderMenuItem(
      destinationLabel = getStringResource(R.string.cellTitleLanguage),
      iconItem = R.drawable.ic_menu_globe,
      onItemClicked = { navigateTo(R.id.actionLanguageSettingsFragment) }
    )

    renderMenuItem(
      destinationLabel = getStringResource(R.string.buttonTitleConsentPreferences),
      iconItem = R.drawable.ic_menu_verified,
      onItemClicked = { navigateTo(5) }
    )

    val showSubscriptionsCell = settings.showSubscriptions

    if (showSubscriptionsCell) {
      renderMenuItem(
        destinationLabel = getStringResource(R.string.cellTitleManageSubscriptions),
        iconItem = R.drawable.ic_menu_profile,
        onItemClicked = { navigateTo(10) }
      )
    }

    val showDeviceLinkCell = settings.showDeviceLink

    if (showDeviceLinkCell) {
      renderMenuItem(
        destinationLabel = getStringResource(R.string.deviceLinkButtonTitleAuthorise),
        iconItem = R.drawable.ic_menu_key,
        onItemClicked = { navigateTo(R.id.actionLinkDevice) }
      )
    }
  }

  /**
   * The version label uses fixed text and a fixed sequenceId.
   */
  private fun renderVersionName() {
    add(
      MenuVersionNameModel()
        .sequenceId("versionName")
        .text("2.2376.0 (265233)-release release")
    )
  }

  override fun buildModels(data: MenuState) {
    when (data) {
      is Loading -> renderLoading()
      is Loaded -> {
        // Items are rendered in list order, so the menu layout follows menuList exactly. Any item
        // type not matched below falls through to Unit and produces no rows.
        data.menuList.forEach { item ->
          when (item) {
            is MenuItem.PreferencesHeader -> renderHeaderHeader(
              R.string.labelPreferences,
              R.string.menuPreferencesSectionSubtitle
            )
            is MenuItem.InfoHeader -> renderHeaderHeader(
              R.string.menuInfoSectionTitle,
              R.string.menuInfoSectionSubtitle
            )
            is MenuItem.InfoContent -> renderInfoContent()
            is MenuItem.PreferencesContent -> renderPreferencesContent(item.settings)
            is MenuItem.LogOut -> renderLogOut()
            is MenuItem.LogIn -> renderLogIn()
            is MenuItem.Development -> renderDevelopment()
            is MenuItem.VersionName -> renderVersionName()
            is MenuItem.FccaCancellationLink -> renderFccaCancellationLink()
            else -> Unit
          }
        }
      }
    }
  }
}
