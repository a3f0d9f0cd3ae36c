/*
 * Injects dependencies into the background uploader service; instances come from the nested
 * Builder.
 */
package upload2

import com.cytario.tourmalet.upload.data.service.BackgroundUploaderService

interface UploadServiceInjector {
    fun inject(service: BackgroundUploaderService)

    interface Builder {
        fun build(): UploadServiceInjector
    }
}
