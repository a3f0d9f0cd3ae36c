/*
 * Converts a nullable list of taxonomy models into Taxonomy objects; null gives an empty list.
 */
package app.collection

import com.veltavo.sonicclient.model.STaxonomy

fun List<STaxonomy>?.asTaxonomies() = this
    ?.map { Taxonomy.fromModel(it) }
    ?: emptyList()
