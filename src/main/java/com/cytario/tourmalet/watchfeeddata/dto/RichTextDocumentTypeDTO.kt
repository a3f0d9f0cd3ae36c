/*
 * Document DTO that carries optional rich text alongside its metadata.
 */
package com.cytario.tourmalet.watchfeeddata.dto

import androidx.annotation.Keep
import com.cytario.tourmalet.base.transforms.genericdto.MetaDataDTO
import com.cytario.tourmalet.base.transforms.genericdto.ProxyTypeChecks
import com.cytario.tourmalet.base.transforms.genericdto.SimpleDocumentTypeDTO

@Keep
class RichTextDocumentTypeDTO(override var metaData: MetaDataDTO,
                              var richText:String?) : SimpleDocumentTypeDTO{

    /**
     * Passes this instance to ProxyTypeChecks.isProxyType and returns its result unchanged.
     */
    override fun isProxyType(): Boolean {
        return ProxyTypeChecks.isProxyType(this)
    }
}
