/*
 * Declares the Retrofit GET to /search. The token and API version go in headers, each extraParams
 * entry becomes a query parameter, and the raw Response lets callers check the status and headers.
 */
package app.inject.feed

import com.cytario.tourmalet.search.data.model.SearchResultDataResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.QueryMap

interface SearchApi {
    @GET("/search")
    suspend fun getSearch(
        @Header("X-Proxy-Authorization") bearerToken: String,
        @Header("Content-Type") contentType: String = "application/json",
        @Header("X-API-Version") searchApiVersion: String,
        @QueryMap extraParams: Map<String, @JvmSuppressWildcards Any>
    ): Response<SearchResultDataResponse>
}
