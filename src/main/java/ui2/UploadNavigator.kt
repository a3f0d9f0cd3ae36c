/*
 * Navigation actions the upload flow can trigger: back, home, media pickers and an upload session.
 */
package ui2

import app.category.UploadSessionId

interface UploadNavigator {

    fun navigateBack()

    fun navigateToHome()

    fun navigateToPhotoPicker()

    fun navigateToVideoPicker()

    fun navigateToSession(uploadSessionId: UploadSessionId)
}
