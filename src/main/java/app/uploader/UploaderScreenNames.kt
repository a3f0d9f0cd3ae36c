package app.uploader

import androidx.fragment.app.Fragment

/**
 * The step an uploader screen reports in the upload journey: the screen's class name.
 */
class UploaderScreenNames private constructor() {

    fun screenName(fragment: Fragment): String = fragment.javaClass.simpleName

    companion object {
        val instance = UploaderScreenNames()
    }
}
