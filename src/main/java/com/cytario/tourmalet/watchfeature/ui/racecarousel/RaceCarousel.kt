/*
 * Shows a horizontally scrolling carousel of race cards with a date label above it, and keeps its
 * scroll position in the GalleryViewModel's scroll state across detach and re-attach. The host
 * first hands in the view model, races, card dimensions, span lookup, visible count, card ratio
 * and click listener through the setters, then calls refreshRaces. refreshRaces installs a
 * RacesFeedLayoutManager once, rebuilds the Epoxy models and applies any pending or per-race
 * scroll request. The layout manager calls back into this view for the items, each race's start
 * and end times and the date to show, and bindDate writes that date into the label. Tapping a card
 * records its race id in the scroll state before navigating, so a later refresh can scroll back to
 * that card.
 */
package com.cytario.tourmalet.watchfeature.ui.racecarousel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.q
import com.airbnb.epoxy.EpoxyModel
import com.cytario.teide.infrastructure.transformers.date.DateFormatter
import app.ui2.getLocale as currentLocale
import com.cytario.tourmalet.base.extensions.startOfDay
import com.cytario.tourmalet.baseui.ui.views.widget.listeners.ThrottledClickListener
import com.cytario.tourmalet.navigation.model.NavigationEvent
import com.cytario.tourmalet.watch.domain.entity.Race
import com.cytario.tourmalet.watch.domain.entity.RaceStatus
import com.cytario.tourmalet.watchfeature.R
import com.cytario.tourmalet.watchfeature.RaceCardModel
import com.cytario.tourmalet.watchfeature.databinding.ViewRaceCarouselBinding
import com.cytario.tourmalet.watchfeature.ui.gallery.GalleryViewModel
import com.cytario.tourmalet.watchfeature.ui.utils.RaceDayLabel
import com.cytario.tourmalet.watchfeature.ui.utils.RacesFeedLayoutManager
import java.util.Locale
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.TextStyle
import org.threeten.bp.temporal.c

class RaceCarousel(
    context: Context,
    attributeSet: AttributeSet
) : ConstraintLayout(context, attributeSet) {

    /**
     * Inflated with attach set to true, so the carousel and date label become children of this
     * layout at construction.
     */
    private val binding: ViewRaceCarouselBinding =
        ViewRaceCarouselBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Attached to the carousel at construction; onDetachedFromWindow uses its h result to pick the
     * position to save.
     */
    private val snapHelper: q = q().apply { b(binding.raceCarousel) }

    /**
     * The lateinit fields must be set before refreshRaces or window attachment reads them, or
     * Kotlin throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: GalleryViewModel
    /**
     * Stays null and visibleCount stays 0 if their setters are never called; cardRatio is read
     * only when the layout manager is first built, while visibleCount is also read on every model
     * build.
     */
    private var cardRatio: Pair<Float, Float>? = null
    private var visibleCount: Int = 0
    /**
     * Only indices 1 and 2 are read, so the array needs at least three elements before the first
     * refreshRaces.
     */
    private lateinit var cardDimensions: IntArray
    private lateinit var spanLookup: GridLayoutManager.c
    private lateinit var raceList: List<Race>
    private lateinit var raceClick: (NavigationEvent) -> Unit
    /**
     * Holds the adapter that already has the data observer, so repeated refreshRaces calls
     * register at most one observer per adapter instance.
     */
    private var observedAdapter: Any? = null

    fun setCardDimensions(cardDimensions: IntArray) {
        this.cardDimensions = cardDimensions
    }

    fun setHorizontalPadding(padding: Int) {
        binding.raceCarousel.setPadding(padding, 0, padding, 0)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restores a position saved on detach; the cast needs refreshRaces to have installed a
        // RacesFeedLayoutManager before attachment.
        if (viewModel.scrollState().hasSavedPosition()) {
            viewModel.scrollState().savedPosition()
                ?.let { p ->
                    (binding.raceCarousel.layoutManager as RacesFeedLayoutManager).setPendingScroll(
                        p.toInt(),
                        raceList.size
                    )
                }
            // clear runs even when savedPosition returned null.
            viewModel.scrollState().clear()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Nothing is saved when snapHelper.h returns null; the cast requires the layout manager to
        // be a LinearLayoutManager.
        snapHelper.h(binding.raceCarousel.layoutManager)
            ?.let {
                viewModel.scrollState()
                    .savePosition((binding.raceCarousel.layoutManager as LinearLayoutManager).getPosition(it))
            }
    }

    fun refreshRaces() {
        // The manager is built only when none is set or one of another kind is set, so values from
        // the setters reach it only at that first build.
        if (binding.raceCarousel.layoutManager == null
            || binding.raceCarousel.layoutManager !is RacesFeedLayoutManager
        ) {
            val manager = object : RacesFeedLayoutManager(
                context,
                visibleCount,
                cardRatio
            ) {
                // The layout manager reports the date to show here, and bindDate writes it into
                // galleryRacesDate.
                override fun updateDate(date: ZonedDateTime?) {
                    this@RaceCarousel.bindDate(date)
                }

                override fun findCenterIndex(races: List<Race>): Int =
                    Race.findIndex(races)

                override fun getDatePair(
                    race: Race
                ): Pair<ZonedDateTime, ZonedDateTime> =
                    this@RaceCarousel.getRaceDates(race)

                // Reads the field on each call, so a list passed to setModels later is seen
                // without rebuilding the manager.
                override fun getItems(): List<Race> =
                    this@RaceCarousel.raceList
            }
            manager.orientation = RecyclerView.HORIZONTAL
            manager.h0(spanLookup)
            manager.setViewportWidth(cardDimensions[1])
            manager.setViewportEnd(cardDimensions[2])
            binding.raceCarousel.layoutManager = manager
        }

        // A single race, or none, turns the scrollbar off.
        binding.raceCarousel.isHorizontalScrollBarEnabled = raceList.size > 1
        val locale = resources.currentLocale()
        // The click lambda reads raceClick when a card is tapped, so a listener set after this
        // refresh is still the one called.
        binding.raceCarousel.setModels(
            buildRaceModels(
                visibleCount = visibleCount,
                locale = locale,
                races = raceList,
                onRaceClick = { event ->
                    raceClick(event)
                }
            )
        )

        // Skipped when the adapter is null or already observed; the overrides d, e and f each
        // forward the positions they receive to the matching scroll method of the layout manager.
        binding.raceCarousel.adapter
            ?.takeIf { it !== observedAdapter }
            ?.also { observedAdapter = it }
            ?.registerAdapterDataObserver(object : RecyclerView.j() {
                override fun d(
                    positionStart: Int,
                    itemCount: Int
                ) {
                    super.d(positionStart, itemCount)
                    (binding.raceCarousel.layoutManager as RacesFeedLayoutManager).scrollRightFromCenter(
                        positionStart
                    )
                }

                override fun e(
                    fromPosition: Int,
                    toPosition: Int,
                    itemCount: Int
                ) {
                    super.e(fromPosition, toPosition, itemCount)
                    (binding.raceCarousel.layoutManager as RacesFeedLayoutManager).scrollTowardsPosition(
                        fromPosition,
                        toPosition
                    )
                }

                override fun f(
                    positionStart: Int,
                    itemCount: Int
                ) {
                    super.f(positionStart, itemCount)
                    (binding.raceCarousel.layoutManager as RacesFeedLayoutManager).scrollLeftFromCenter(
                        positionStart
                    )
                }
            })

        // Replaced on every refresh; the view model's request is routed to
        // scrollCurrentRacesOnDate with its two flags.
        viewModel.setOnScrollRequest { instant, pending ->
            scrollCurrentRacesOnDate(instant, pending)
        }

        // A pending request takes the pending branch of scrollCurrentRacesOnDate, then is reset so
        // the next refresh skips it.
        if (viewModel.scrollState().isPending()) {
            scrollCurrentRacesOnDate(false, true)
            viewModel.scrollState().setPending(false)
        }

        if (viewModel.scrollState().hasRaceToScrollTo()) {
            // If no race has that id, indexOfFirst yields -1 and that value is passed on as is.
            viewModel.scrollState().raceToScrollTo()?.let { raceId ->
                val index = raceList.indexOfFirst { it.id() == raceId }
                (binding.raceCarousel.layoutManager as RacesFeedLayoutManager).setPendingScroll(
                    index,
                    raceList.size
                )
            }
            viewModel.scrollState().clear()
        }
    }

    private fun scrollCurrentRacesOnDate(
        instant: Boolean,
        pending: Boolean
    ) {
        // Does nothing for an empty list. instant is checked first, so (true, true) takes the x1
        // branch, (false, true) sets a pending scroll on the manager and (false, false) takes the
        // p1 branch.
        raceList
            .takeIf { it.isNotEmpty() }
            ?.let { races ->
                val index = Race.findIndex(races)
                with(binding.raceCarousel) {
                    when {
                        instant -> x1(index)
                        pending -> (layoutManager as RacesFeedLayoutManager).setPendingScroll(
                            index,
                            raceList.size
                        )

                        else -> p1(index)
                    }
                }
            }
    }

    fun setCardRatio(ratio: Pair<Float, Float>?) {
        cardRatio = ratio
    }

    /**
     * Only stores the list; cards and scroll change on the next refreshRaces.
     */
    fun setModels(raceList: List<Race>) {
        this.raceList = raceList
    }

    fun setVisibleCount(visibleCount: Int) {
        this.visibleCount = visibleCount
    }

    fun setSpanLookup(spanLookup: GridLayoutManager.c) {
        this.spanLookup = spanLookup
    }

    fun setRaceClickListener(raceClick: (NavigationEvent) -> Unit) {
        this.raceClick = raceClick
    }

    private fun bindDate(date: ZonedDateTime?) {
        computeDayRelation(date)
        binding.galleryRacesDate.text = formatDate(date)
    }

    /**
     * A null date, or any exception while producing the display name, falls back to
     * R.string.date_no_data.
     */
    private fun formatDate(date: ZonedDateTime?): String =
        date?.let {
            try {
                it.Z().getDisplayName(TextStyle.FULL, resources.currentLocale())
            } catch (e: Exception) {
                null
            }
        } ?: resources.getString(R.string.date_no_data)

    // Uses the time slot text when the race has one, otherwise the start day.
    private fun raceDateText(locale: Locale, race: Race): String {
        val slotText = formatTimeSlot(locale, race)
        return if (slotText.isNotEmpty()) slotText else formatDay(locale, race.startTime())
    }

    // Classifies the given date relative to today; falls back to Unknown on missing date or failure.
    private fun computeDayRelation(
        dateTime: ZonedDateTime?,
        now: ZonedDateTime? = null
    ): RaceDayLabel {
        // A caller can pass now to fix the reference day; otherwise it is the start of the current
        // day.
        val today = now ?: ZonedDateTime.now().startOfDay()
        return try {
            dateTime?.startOfDay()?.let { start ->
                val date = today.x0(start.X())
                val weekField = c.b_4
                // Branches are tried in order and the first match wins: with today.X() at 10, a
                // date whose X() is 11 gives Tomorrow even if its week field also equals today's.
                // Only differences of exactly one count as next or last.
                when {
                    date.X() == today.X() -> RaceDayLabel.Today
                    date.X() - today.X() == 1 -> RaceDayLabel.Tomorrow
                    date.X() - today.X() == -1 -> RaceDayLabel.Yesterday
                    date.get(weekField) == today.get(weekField) -> RaceDayLabel.ThisWeek
                    date.get(weekField) - today.get(weekField) == 1 -> RaceDayLabel.NextWeek
                    date.get(weekField) - today.get(weekField) == -1 -> RaceDayLabel.LastWeek
                    date.Z() == today.Z() -> RaceDayLabel.ThisMonth
                    else -> RaceDayLabel.Other
                }
            } ?: RaceDayLabel.Unknown
        } catch (e: Exception) {
            RaceDayLabel.Unknown
        }
    }

    private fun formatDay(locale: Locale, date: ZonedDateTime): String =
        DateFormatter.format(locale, date, "MMM d, yyyy")

    /**
     * Joins the start day, start and end times and the end's zone name with spaces and a dash;
     * with no broadcast or no time slot it yields an empty string, which makes raceDateText fall
     * back to the start day.
     */
    private fun formatTimeSlot(locale: Locale, race: Race): String =
        race.broadcast()?.timeSlot()?.let { slot ->
            formatDay(locale, slot.start()) + " " +
                DateFormatter.format(locale, slot.start(), "HH:mm") + "-" +
                DateFormatter.format(locale, slot.end(), "HH:mm") + " " +
                DateFormatter.zoneName(slot.end())
        } ?: ""

    /**
     * Handed to the layout manager through its getDatePair override.
     */
    private fun getRaceDates(race: Race): Pair<ZonedDateTime, ZonedDateTime> =
        Pair(race.startTime(), race.endTime())

    private fun buildRaceModels(
        visibleCount: Int,
        locale: Locale,
        races: List<Race>,
        onRaceClick: (NavigationEvent) -> Unit
    ): List<EpoxyModel<*>> {
        val models = ArrayList<EpoxyModel<*>>()
        // One card per race in list order; ids come from the race id, so the same race keeps its
        // model id across refreshes.
        for (race in races) {
            // Each card spans visibleCount cells through spanSizeOverride, and isLive is true only
            // when RaceStatus.from gives Live; it receives null when the race has no broadcast.
            models.add(
                RaceCardModel()
                    .id("raceId" + race.id())
                    .imageUrl(race.image()?.url())
                    .title(race.title())
                    .date(raceDateText(locale, race))
                    .onClick(ThrottledClickListener {
                        // Recorded before navigating so the next refreshRaces sets a pending
                        // scroll back to this card.
                        viewModel.scrollState().setRaceToScrollTo(race.id())
                        onRaceClick(NavigationEvent.RaceDetails(race.id()))
                    })
                    .isLive(RaceStatus.from(race.broadcast()?.status()) is RaceStatus.Live)
                    .spanSizeOverride { _, _, _ -> visibleCount }
            )
        }
        return models
    }

    /**
     * Must be called before the view attaches to a window, since onAttachedToWindow reads the view
     * model on every attach.
     */
    fun setViewModel(viewModel: GalleryViewModel) {
        this.viewModel = viewModel
    }
}
