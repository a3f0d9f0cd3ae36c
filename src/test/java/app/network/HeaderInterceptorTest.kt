/*
 * Sends one post through ApiClient, backed by a real Retrofit ApiService and an OkHttp client
 * whose second interceptor records the request and answers it, so no connection is made. The
 * header stored through setHeaders must reach the same HeaderInterceptor instance the client runs.
 * The recorded request must carry that header together with the gzip encoding and the no-cache
 * header.
 */
package app.network

import java.util.Hashtable
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

/** What ApiClient.post sends, through its ApiService and the HeaderInterceptor that adds the stored headers. */
class HeaderInterceptorTest {

    @Test
    fun aPostKeepsItsGzipEncodingBesideTheStoredHeaders() {
        val sent = mutableListOf<Request>()
        // It never calls proceed: it records the request as HeaderInterceptor passed it on and
        // ends the chain with an empty JSON 200.
        val server = Interceptor { chain ->
            sent.add(chain.request())
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body("{}".toResponseBody("application/json".toMediaType())).build()
        }
        val interceptor = HeaderInterceptor()
        val apiService = Retrofit.Builder()
            .baseUrl("http://localhost:8085/")
            .client(OkHttpClient.Builder().addInterceptor(interceptor).addInterceptor(server).build())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(ApiService::class.java)
        val apiClient = ApiClient(interceptor, apiService)
        apiClient.setHeaders(Hashtable(mapOf("X-Client" to "tourmalet")))

        val gzipped = byteArrayOf(0x1f, 0x8b.toByte(), 0x08, 0x00)
        apiClient.post("http://localhost:8085/events", gzipped.toRequestBody("application/json".toMediaType())).blockingGet()

        // single fails if the call sent no request or more than one.
        val request = sent.single()
        assertEquals("gzip", request.header("Content-Encoding"))
        assertEquals("tourmalet", request.header("X-Client"))
        // The test sets neither Cache-Control nor Content-Encoding, so both expected values come
        // from ApiClient, ApiService or HeaderInterceptor.
        assertEquals("no-cache", request.header("Cache-Control"))
    }
}
