// Job: a hero gallery rail (HeroGalleryView, as HoldingPageTextComponent's renderer binds it) shown with one list of
// videos and then bound again with a changed list: the rail repeats the new list, card by card, from where it stands.
package app.tiles

import android.view.View.MeasureSpec
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemBinding
import app.collection.RouteResult
import app.navigation3.VideoHistorySummary
import app.video.ContentItem
import com.cytario.tourmalet.R
import host.DeviceRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper

@RunWith(DeviceRunner::class)
class HeroGalleryViewTest {

    /**
     * Only id and the text fields derived from it vary. The card check reads subtitle, so
     * "Subtitle 3" identifies video 3.
     */
    private fun video(id: String) = ContentItem.Video(
        id = id, defaultImage = "", portraitImage = null, videoId = "v-$id", type = "video", title = "Title $id",
        subtitle = "Subtitle $id", description = "", durationInMinutes = null, releaseYear = "2024", analyticsId = id,
        route = RouteResult.Valid("/videos/$id"), trailerId = null, requiredPackages = emptyList(),
        scheduledStartDate = null, scheduledEndDate = null, endTime = null, publishStartDate = null,
        earliestPlayableStart = null, isComingSoon = false, isFavorite = false, viewingHistory = VideoHistorySummary(),
        isLiveListing = false
    )

    /**
     * The view is set as the activity's content so it is attached like a real screen. Its inner
     * RecyclerView is looked up by id for the checks.
     */
    private fun gallery(): Pair<HeroGalleryView, RecyclerView> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val view = HeroGalleryView(activity, pageAlias = "home")
        activity.setContentView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        return view to view.findViewById(R.id.recyclerView)
    }

    /** Binds the list, waits for the adapter to take it (the diff runs off the main thread) and lays the rail out. */
    private fun bind(view: HeroGalleryView, list: RecyclerView, models: List<ContentItem>) {
        view.bind("rail", models)
        val adapter = list.adapter as ListAdapter<*, *>
        val until = System.currentTimeMillis() + 10_000
        // The adapter's diff result arrives on the main thread, so the loop idles the main looper
        // every 10 ms for up to 10 s until currentList equals the list just bound.
        while (adapter.currentList != models && System.currentTimeMillis() < until) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        assertEquals(models, adapter.currentList)
        // One more idle runs anything posted after the list swap before the layout pass.
        ShadowLooper.idleMainLooper()
        // A fixed 1080×400 px measure and layout creates the visible children; without it
        // childCount would be 0 and assertCardsFollow would fail.
        list.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 400)
    }

    /** Each card on screen shows the item that its position repeats. */
    private fun assertCardsFollow(list: RecyclerView, models: List<ContentItem.Video>) {
        assertTrue(list.childCount > 0)
        for (i in 0 until list.childCount) {
            val child = list.getChildAt(i)
            // Adapter positions run past the list's size, so the expected item is position modulo
            // size; for example, position 1001 with two videos gives 1001 % 2 = 1, the second
            // video.
            val position = list.getChildAdapterPosition(child)
            val binding = DataBindingUtil.getBinding<ItemBinding>(child)!!
            assertEquals("card at $position", models[position % models.size].subtitle, binding.subtitleView.text.toString())
        }
    }

    @Test
    fun aShorterListReplacesTheCardsOnScreen() {
        val (view, list) = gallery()
        val six = (1..6).map { video("$it") }
        bind(view, list, six)
        assertCardsFollow(list, six)

        val two = six.take(2)
        bind(view, list, two)
        // The adapter's count is not the list's size: with two videos it reports 2000, so each
        // card must map back by modulo to video 1 or 2, not to videos 3–6.
        assertEquals(2000, list.adapter!!.itemCount)
        assertCardsFollow(list, two)
    }

    @Test
    fun aChangedItemShowsOnEveryCardThatRepeatsIt() {
        val (view, list) = gallery()
        val six = (1..6).map { video("$it") }
        bind(view, list, six)

        // Only the first item changes, to video 7, and the size stays six. So every card whose
        // position modulo 6 is 0 must now show "Subtitle 7".
        val changed = listOf(video("7")) + six.drop(1)
        bind(view, list, changed)
        assertCardsFollow(list, changed)
    }
}
