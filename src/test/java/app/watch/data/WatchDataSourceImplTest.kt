/*
 * Builds WatchDataSourceImpl over a SonicApi proxy that throws a given HttpException from every
 * method. It also uses Firestore collections of a test project, a WatchValidator whose transformer
 * has no answers and the Unconfined dispatcher. getVideoUrl's Result must hold the refusal itself
 * when the error body is not JSON, and a GeoBlockedException when the JSON names the geoblocked
 * code.
 */
package app.watch.data

import app.localisation.LocalisationTransformer
import app.watch.validation.WatchValidator
import com.cytario.tourmalet.base.transforms.genericdto.BroadcastDTO
import com.google.firebase.firestore.FirebaseFirestore
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Response
import sonic.api.SonicApi

/** How a refused video request (getVideoUrl) comes back to the player page's restriction check. */
class WatchDataSourceImplTest {

    private fun sourceRefusingWith(refusal: HttpException): WatchDataSourceImpl {
        // The invocation handler ignores the method and arguments, so any SonicApi call,
        // getVideoUrl's included, throws the same refusal.
        val sonicApi = Proxy.newProxyInstance(SonicApi::class.java.classLoader, arrayOf(SonicApi::class.java)) { _, _, _ ->
            throw refusal
        } as SonicApi
        val firestore = FirebaseFirestore.forProject("watch-data-source-test")
        // Dispatchers.Unconfined lets the work start on the runBlocking thread without a hop to
        // another thread.
        return WatchDataSourceImpl(
            firestore.collection("races"),
            firestore.collection("sonicMetadata"),
            WatchValidator(object : LocalisationTransformer {
                override fun text(localised: Map<String, String>): String = throw UnsupportedOperationException()
                override fun broadcast(broadcasts: List<BroadcastDTO>): BroadcastDTO? = throw UnsupportedOperationException()
            }),
            Dispatchers.Unconfined,
            sonicApi,
        )
    }

    private fun refusal(status: Int, body: String, type: String) =
        HttpException(Response.error<Any>(status, body.toResponseBody(type.toMediaType())))

    @Test
    fun aRefusalWhoseBodyIsNotJsonComesBackAsThatFailure() {
        // A 403 with an HTML page and a 404 with plain text: neither body parses as JSON.
        for ((status, body) in listOf(403 to "<html><body>Forbidden</body></html>", 404 to "Not Found")) {
            val refusal = refusal(status, body, "text/html")
            val result = runBlocking { sourceRefusingWith(refusal).getVideoUrl("video-1") }
            // assertSame requires the very exception the proxy threw, not a wrapped or rebuilt
            // one.
            assertSame("status $status", refusal, result.exceptionOrNull())
        }
    }

    @Test
    fun aGeoBlockedRefusalStillComesBackAsGeoBlocked() {
        val body = """{"errors":[{"id":"trace-1","status":"403","code":"access.denied.geoblocked","detail":"Not here"}]}"""
        val result = runBlocking { sourceRefusingWith(refusal(403, body, "application/json")).getVideoUrl("video-1") }
        // The failure is compared by simple class name, so the test does not need the
        // GeoBlockedException type itself.
        assertEquals("GeoBlockedException", result.exceptionOrNull()?.javaClass?.simpleName)
    }
}
