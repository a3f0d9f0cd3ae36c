/*
 * Marker interface grouping simple document DTOs under DocumentTypeDTO; it adds no members.
 */
package com.cytario.tourmalet.base.transforms.genericdto

import androidx.annotation.Keep

@Keep
interface SimpleDocumentTypeDTO : DocumentTypeDTO
