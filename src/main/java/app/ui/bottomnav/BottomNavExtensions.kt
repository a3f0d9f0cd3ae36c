/*
 * Extension functions that build the bottom navigation menu and restyle it for dark or light
 * screens. addTabMenuItems fills the menu and returns the profile item, the theme functions tint
 * icons, labels and an optional separate profile ImageView with one checked/unchecked color list,
 * and isAnyScreenChecked reads the checked state back.
 */
package app.ui.bottomnav

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.MenuItem
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.view.MenuItemCompat
import app.navigation2.PlayerKeyCodes
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.cytario.tourmalet.R

fun BottomNavigationView.applyDarkTheme(profileIcon: ImageView?) {
    setBackgroundColor(ContextCompat.getColor(context, R.color.black))
    val whiteColor = ContextCompat.getColor(context, R.color.white)
    val subduedColor = ContextCompat.getColor(context, R.color.grey600)
    // States pair with colors by index: unchecked items get grey600 and the checked item white.
    val states = arrayOf(intArrayOf(-android.R.attr.state_checked), intArrayOf(android.R.attr.state_checked))
    val colors = intArrayOf(subduedColor, whiteColor)
    val cs = ColorStateList(states, colors)
    // The dark theme also checks the sixthButtonId item when it exists so that it shows white; the
    // light theme leaves the current selection untouched.
    val item = menu.findItem(PlayerKeyCodes.sixthButtonId)
    item?.isChecked = true
    itemIconTintList = cs
    itemTextColor = cs
    profileIcon?.imageTintList = cs
}

fun BottomNavigationView.applyLightTheme(profileIcon: ImageView?) {
    setBackgroundColor(Color.WHITE)
    val redColor = ContextCompat.getColor(context, R.color.red500)
    val blackColor = ContextCompat.getColor(context, R.color.black)
    val states = arrayOf(intArrayOf(-android.R.attr.state_checked), intArrayOf(android.R.attr.state_checked))
    // Here unchecked items are black and the checked item red.
    val colors = intArrayOf(blackColor, redColor)
    val cs = ColorStateList(states, colors)
    itemIconTintList = cs
    itemTextColor = cs
    profileIcon?.imageTintList = cs
}

fun BottomNavigationView.addTabMenuItems(): MenuItem {
    // Clearing first stops repeated calls from adding duplicate items.
    menu.clear()
    menu
        .add(0, PlayerKeyCodes.firstButtonId, 0, resources.getString(R.string.tabBarTitleHome))
        .setIcon(R.drawable.ic_home)
    menu
        .add(
            0,
            PlayerKeyCodes.thirdButtonId,
            1,
            resources.getString(R.string.tabBarTitleUpload)
        )
        .setIcon(R.drawable.ic_temp_upload)
    menu
        .add(0, PlayerKeyCodes.sixthButtonId, 2, resources.getString(R.string.tabBarGCNPlusMenu))
        .setIcon(R.drawable.ic_race_tv)

    // Order values 0, 1, 2 and 4 fix the item sequence; only this returned profile item gets
    // SRC_IN tint mode.
    return menu
        .add(0, PlayerKeyCodes.fifthButtonId, 4, resources.getString(R.string.tabBarTitleProfile))
        .setIcon(R.drawable.ic_avatar)
        .also { menuItem ->
            MenuItemCompat.setIconTintMode(menuItem, PorterDuff.Mode.SRC_IN)
        }
}

fun BottomNavigationView.isAnyScreenChecked(screensIds: List<Int>): Boolean {
    // True when any listed id exists in the menu and is checked; missing ids are skipped, and an
    // empty list gives false.
    return screensIds.any { id ->
        menu.findItem(id)?.isChecked == true
    }
}
