/*
 * Firestore document fields for watch metadata; the id property maps to the stored "_id" field,
 * and every field defaults to null.
 */
package com.cytario.tourmalet.watch.data.model.api

import androidx.annotation.Keep
import com.google.firebase.firestore.PropertyName

@Keep
data class MetaDataApi(
	@get:PropertyName("_id")
	@set:PropertyName("_id")
	var id: String? = null,
	var dynamicLink: String? = null,
	var route: String? = null,
	var sonicID: String? = null,
	var title: String? = null
)
