/*
 * Shows a list of Race items in a RecyclerView. Each row is inflated from CardOverlayBinding, and
 * bind fills its text views from formatting helpers on Race. Card taps go to the shared
 * RaceClickListener, and RaceDiffCallback lets ListAdapter work out which rows changed when a new
 * list is submitted.
 */
package dalnolor

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardOverlayBinding
import app.details.Race
import app.format.getCategoryLabel
import app.format.formatEventRange
import app.format.toUpperCaseOrEmpty

class RaceAdapter(private val clickListener: RaceClickListener) :
    ListAdapter<Race, RaceAdapter.RaceViewHolder>(RaceAdapter.RaceDiffCallback) {
    override fun onBindViewHolder(holder: RaceViewHolder, position: Int) {
        holder.bind(getItem(position), clickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RaceViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = CardOverlayBinding.inflate(layoutInflater, parent, false)
        return RaceViewHolder(binding)
    }

    class RaceViewHolder(private val binding: CardOverlayBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Each of these views and a fresh click lambda are set on every bind, so a recycled holder
         * keeps nothing of the race it showed before.
         */
        fun bind(race: Race, clickListener: RaceClickListener) {
            with(binding) {
                timeText.text = race.title
                durationText.text = race.toUpperCaseOrEmpty()
                titleText.text = race.formatEventRange()
                dalnoLorRaceGender.text = race.getCategoryLabel(dalnoLorRaceGender.context)
                card.setOnClickListener { clickListener.onItemClick(race) }
            }
        }
    }

    object RaceDiffCallback : DiffUtil.ItemCallback<Race>() {
        /**
         * Rows are matched by id, so a race whose other fields change keeps its row and is only
         * rebound; areContentsTheSame then relies on Race equals.
         */
        override fun areItemsTheSame(oldItem: Race, newItem: Race): Boolean = oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: Race, newItem: Race): Boolean = oldItem == newItem
    }
}
