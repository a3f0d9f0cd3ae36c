package app.network

import io.reactivex.Single as w_2
import retrofit2.http.Body as a_2
import retrofit2.http.Headers as k_2
import retrofit2.http.POST as o_2
import retrofit2.http.Url as y_2
import okhttp3.RequestBody as c0_2
import okhttp3.ResponseBody as e0_2

/**
 * Body is declared gzip-encoded JSON, so callers must pass bytes that are already compressed.
 */
internal interface ApiService {

    @k_2(
        "Content-Encoding: gzip",
        "Content-Type: application/json"
    )
    @o_2
    fun postGzipJson(@y_2 url: String, @a_2 body: c0_2): w_2<e0_2>
}
