package app.network

import io.reactivex.w_2
import tt0.a_2
import tt0.k_2
import tt0.o_2
import tt0.y_2
import yr0.c0_2
import yr0.e0_2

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
