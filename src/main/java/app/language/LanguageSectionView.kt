/*
 * Builds a vertical view for one language section: two styled title lines, then one button per
 * language key inside a container chosen by the section's input type. Radio input puts
 * RadioButtons in a RadioGroup, so only one stays checked at a time; check input puts CheckBoxes
 * in a plain LinearLayout. Every click goes out through onLanguageClick, with a null locale for
 * the device option. All of this is built once from init, titles before options.
 */
package app.language

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import app.country.resolveString
import app.country.toLocale
import app.ui2.dpToPx
import languageresources.IntegerIds
import languageresources.LayoutIds
import languagesection.LanguageSection
import languagesection.LanguageSection.LanguageInputType
import languagesection.LanguageSection.LanguageInputType.CheckInput
import languagesection.LanguageSection.LanguageInputType.RadioInput
import java.util.Locale
import logging.Logger

class LanguageSectionView(
    context: Context,
    private val languageSection: LanguageSection,
    private val onLanguageClick: (Locale?, isChecked: Boolean) -> Unit
) :
    LinearLayout(context) {

    init {
        layoutParams = LayoutParams(
            WRAP_CONTENT, WRAP_CONTENT
        ).apply {
            // The dp value from an integer resource is turned into pixels and applied to the left,
            // top and bottom margins, with no right margin.
            val margin = resources.dpToPx(resources.getInteger(IntegerIds.sectionMargin)).toInt()
            setMargins(margin, margin, 0, margin)
        }
        orientation = VERTICAL
        addTitles()
        addLanguageOptions()
    }

    private fun addLanguageOption(
        key: String,
        container: LinearLayout
    ) {
        // If resolving the input type or key throws IllegalArgumentException, the error is logged
        // and only this option is left out.
        try {
            val inputType =
                LanguageInputType.fromValue(languageSection.inputType)
            val button =
                when (inputType) {
                    RadioInput -> RadioButton(context)
                    CheckInput -> CheckBox(context)
                }
            button.layoutParams = LayoutParams(
                WRAP_CONTENT, WRAP_CONTENT
            )
            // The special "device" key gets the fixed LanguageSection.viewId and reports no
            // locale; any other key is parsed as a locale and gets a registered id.
            if (key == "device") {
                button.id = LanguageSection.viewId
                button.text = "device".resolveString(button.context)
                button.setOnClickListener { onDeviceClick() }
            } else {
                val locale: Locale = key.toLocale()
                button.id = LanguageSection.registerView(
                    inputType,
                    locale
                )
                // For example, a French-Canada locale shows "français (Canada)" on a radio button
                // but just "français" on a checkbox.
                button.text = when (inputType) {
                    RadioInput -> locale.getDisplayName(locale)
                    CheckInput -> locale.getDisplayLanguage(locale)
                }
                button.setOnClickListener { onLanguageOptionClick(locale, button) }

            }
            container.addView(button)
        } catch (e: IllegalArgumentException) {
            Logger.e(e)
        }
    }

    /**
     * Always reports checked as true, whatever the button's state.
     */
    private fun onDeviceClick() {
        onLanguageClick(null, true)
    }

    private fun onLanguageOptionClick(
        locale: Locale,
        button: CompoundButton
    ) {
        // By the time the click listener runs, the button has already toggled, so isChecked is the
        // new state.
        onLanguageClick(locale, button.isChecked)
    }

    /**
     * The input type is resolved again here and in each addLanguageOption call.
     */
    private fun addLanguageOptions() {
        try {
            val inputType = LanguageInputType.fromValue(languageSection.inputType)
            val layout =
                when (inputType) {
                    CheckInput -> LinearLayout(context)

                    RadioInput -> RadioGroup(context)

                }
            layout.layoutParams = LayoutParams(
                WRAP_CONTENT, WRAP_CONTENT
            )
            layout.orientation = VERTICAL
            // The container is attached before the options are added to it; if
            // UnknownLanguageSectionException is thrown, it is logged and the section keeps only
            // its titles.
            addView(layout)
            languageSection.languageKeys
                .forEach { languageKey -> addLanguageOption(languageKey, layout) }

        } catch (e: LanguageSection.UnknownLanguageSectionException) {
            Logger.e(e)
        }
    }

    private fun addTitles() {
        // Index 0 is the title key and index 1 the subtitle key; each gets its own style through a
        // ContextThemeWrapper.
        arrayOf(languageSection.sectionTitleKey, languageSection.sectionSubtitleKey).forEachIndexed { index, s ->
            TextView(
                ContextThemeWrapper(
                    context,
                    if (index == 0) LayoutIds.titleStyle else LayoutIds.subtitleStyle
                )

            ).apply {
                layoutParams = LayoutParams(
                    WRAP_CONTENT, WRAP_CONTENT
                )
                text = s.resolveString(context)
                // Inside apply, addView resolves to this LinearLayout while this is the new
                // TextView.
                addView(this)
            }
        }
    }
}
