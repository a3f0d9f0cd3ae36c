/*
 * Shows the consent preference center or banner over a given activity.
 */
package app.privacy

import androidx.appcompat.app.AppCompatActivity

interface ConsentUiLauncher {
    fun showPreferenceCenter(activity: AppCompatActivity)
    fun showBanner(activity: AppCompatActivity)
}
