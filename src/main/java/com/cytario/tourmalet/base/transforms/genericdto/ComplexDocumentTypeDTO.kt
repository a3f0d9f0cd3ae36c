package com.cytario.tourmalet.base.transforms.genericdto

import androidx.annotation.Keep

/**
 * The interface that should be implemented in order to be a complex content in a document.
 *
 * @param T The type of the content.
 */
@Keep
interface ComplexDocumentTypeDTO<T> : DocumentTypeDTO {
    /**
     * The complex content of the document.
     *
     * @return The complex content of the document.
     */
    val complexContent: List<T>?
}
