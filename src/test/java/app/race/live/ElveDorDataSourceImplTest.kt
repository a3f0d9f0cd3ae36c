/*
 * Observes ElveDorRepositoryImpl, over ElveDorDataSourceImpl on a races collection of a test
 * Firestore project, and collects its first two emissions on the IO dispatcher. The first comes
 * while the collection has no documents; the second comes after one live, visible race is written.
 */
package app.race.live

import app.locale3.LocaleSource
import app.race.repository.ElveDorRepositoryImpl
import app.race2.RaceKey
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import host.DeviceRunner
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowLooper

/** The feed's live race lookup (ElveDorRepositoryImpl over the data source): no live race is RaceKey.Empty, not a failure. */
@RunWith(DeviceRunner::class)
class ElveDorDataSourceImplTest {

    /**
     * Every locale answer is fixed to English and GB, the same language as the race's
     * broadcastMeta below.
     */
    private val english = object : LocaleSource {
        override fun getSavedCountry(): String? = "GB"
        override fun getSavedLanguage(language: String?): String? = "en"
        override fun getLanguage(): String = "en"
        override fun getDefaultLanguageCode(): String = "en"
        override fun setLocale(locale: Locale?) = Unit
        override fun getLocale(): Locale = Locale.ENGLISH
    }

    @Test
    fun noLiveRaceIsEmptyAndALiveOneIsItsId() {
        val races = FirebaseFirestore.forProject("elvedor-data-source-test").collection("races")
        val repository = ElveDorRepositoryImpl(ElveDorDataSourceImpl(races, english), Dispatchers.IO)
        @Suppress("OPT_IN_USAGE")
        val results = GlobalScope.async(Dispatchers.IO) { repository.observeElveDorStatus().take(2).toList() }
        // Pumps the main looper for about 2 s (100 × 20 ms), where Firestore delivers its listener
        // callbacks, so the empty snapshot is emitted before the race is written.
        repeat(100) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }

        races.document("race-1").set(mapOf("_id" to "race-1", "isHidden" to false, "schedule" to mapOf("start" to Timestamp(1_600_000_000, 0)),
            "broadcastMeta" to mapOf("languages" to listOf("en")), "broadcasts" to listOf(mapOf("type" to "LIVE")))).result
        // Waits at most about 4 s (200 × 20 ms) and stops pumping once both emissions are
        // collected.
        repeat(200) { if (!results.isCompleted) { ShadowLooper.idleMainLooper(); Thread.sleep(20) } }

        // getOrNull turns a failed emission into null, so a failure fails the equality check
        // instead of throwing here.
        val (none, live) = results.getCompleted().map { it.getOrNull() }
        assertEquals(RaceKey.Empty, none)
        assertEquals("race-1", (live as RaceKey.Value).idRace)
    }
}
