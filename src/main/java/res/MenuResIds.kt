package res

/**
 * Menus the Luna main activity inflates.
 */
object MenuResIds {
    val lunaMainMenu = R.menu.luna_main_menu
}
