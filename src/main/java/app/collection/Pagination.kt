/*
 * Tracks paging state for item lists and turns it into page query parameters. When data is
 * missing, fromSonic falls back to page 1 of 1 with size 0.
 */
package app.collection

import com.veltavo.sonicclient.model.SPagination
import java.io.Serializable

data class Pagination(val currentPage: Int, val pageSize: Int, val totalPages: Int) : Serializable {
    fun toQueryParams(): Map<String, String> =
        hashMapOf("page[items.number]" to "$currentPage", "page[items.size]" to "$pageSize")

    fun hasNextPage(): Boolean {
        // Example: page 2 of 3 has a next page; page 3 of 3 does not.
        return currentPage < totalPages
    }

    fun nextPage(): Pagination {
        return copy(currentPage = currentPage + 1)
    }

    companion object {
        fun fromSonic(sPagination: SPagination?) = Pagination(
            sPagination?.currentPage ?: 1,
            sPagination?.pageSize ?: 0,
            sPagination?.totalPages ?: 1,
        )
    }
}
