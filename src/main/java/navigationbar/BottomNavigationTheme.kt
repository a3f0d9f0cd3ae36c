package navigationbar

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.view.MenuItem
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.cytario.tourmalet.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import directions.NavigationItems

/**
 * The dark theme of the bar, for screens that show full-bleed media. The avatar icon, when it is
 * the resource avatar, takes the same tint as the other items.
 */
fun BottomNavigationView.applyTheme(badgeIcon: AppCompatImageView?) {
    val background = ContextCompat.getColor(context, R.color.navigation_bar_dark_background)
    val tint = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.navigation_bar_dark_item))
    setBackgroundColor(background)
    itemIconTintList = tint
    itemTextColor = tint
    badgeIcon?.setColorFilter(tint.defaultColor, PorterDuff.Mode.SRC_IN)
}

/**
 * Back to the bar's default look.
 */
fun BottomNavigationView.hideTheme(badgeIcon: AppCompatImageView?) {
    setBackgroundColor(ContextCompat.getColor(context, R.color.navigation_bar_background))
    val tint = ContextCompat.getColorStateList(context, R.color.navigation_bar_item)
    itemIconTintList = tint
    itemTextColor = tint
    badgeIcon?.clearColorFilter()
}

/**
 * The profile item, whose icon shows the user's avatar.
 */
fun BottomNavigationView.bindBottomMenu(): MenuItem? = menu.findItem(NavigationItems.profileItemId())

/**
 * True while one of the bar's tabs is the selected screen.
 */
fun BottomNavigationView.isAnyOfTheScreenChecked(): Boolean =
    (0 until menu.size()).any { menu.getItem(it).isChecked }
