/*
 * Callback contract for being told that an UploadTypeBottomSheet was shown.
 */
package app.uploader.di

import com.cytario.tourmalet.uploader.ui.UploadTypeBottomSheet

interface UploadTypeSheetListener {
    fun onBottomSheetShown(post: UploadTypeBottomSheet)
}
