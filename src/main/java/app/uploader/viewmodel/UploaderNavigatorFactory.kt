/*
 * Wraps an app Navigator in an UploadNavigatorImpl for the uploader view models.
 */
package app.uploader.viewmodel

import app.navigation.Navigator
import ui2.UploadNavigatorImpl

interface UploaderNavigatorFactory {
    fun create(navigator: Navigator): UploadNavigatorImpl
}
