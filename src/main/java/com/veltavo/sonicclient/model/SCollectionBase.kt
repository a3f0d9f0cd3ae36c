package com.veltavo.sonicclient.model

open class SCollectionBase : SBaseObject() {
    var hints: List<String>? = null

    /**
     * Returns false when hints is null; matching is exact and case-sensitive.
     */
    fun hasHint(hint: String): Boolean {
        return hints?.contains(hint) ?: false
    }
}
