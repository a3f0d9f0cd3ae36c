/*
 * Retrofit endpoint that POSTs a body to a full URL supplied by the caller. It declares the body
 * as gzip-encoded JSON and emits the raw response once.
 */
package app.network

import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url
import okhttp3.RequestBody
import okhttp3.ResponseBody

internal interface ApiService {

    @Headers(
        "Content-Encoding: gzip",
        "Content-Type: application/json"
    )
    @POST
    fun postGzipJson(@Url url: String, @Body body: RequestBody): Single<ResponseBody>
}
