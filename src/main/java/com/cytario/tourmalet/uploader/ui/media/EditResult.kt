/*
 * Result of saving an edited image: the new file's URL string, or failure.
 */
package com.cytario.tourmalet.uploader.ui.media

sealed class EditResult {

    class Success(val editedUrl: String) : EditResult()

    object Failure : EditResult()
}
