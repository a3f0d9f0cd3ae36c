/*
 * Base for per-tile-style view holder builders: create picks a subclass for a CollectionTileStyle,
 * and callers then invoke createViewHolder with the parent and a
 * NavigationParams-to-click-listener function.
 */
package ui.viewholders

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.navigation3.NavigationParams
import app.tiles.CollectionTileStyle

abstract class ViewHolderFactory {


    companion object {

        /**
         * Allocates a fresh factory on each call; both basic-info styles share BasicInfoFactory,
         * and the else-free when must cover every style.
         */
        fun create(type: CollectionTileStyle): ViewHolderFactory =
            when (type) {
                CollectionTileStyle.BASIC_INFO, CollectionTileStyle.RACE_TV_BASIC_INFO -> BasicInfoFactory()
                CollectionTileStyle.LARGE_INFO -> LargeInfoFactory()
                CollectionTileStyle.MEDIUM_INFO -> MediumInfoFactory()
                CollectionTileStyle.SMALL_PLAYBACK -> SmallPlaybackFactory()
                CollectionTileStyle.CONTINUE_TO_WATCH -> ContinueToWatchFactory()
                CollectionTileStyle.LIST -> ListFactory()
                CollectionTileStyle.EXTRA_LARGE -> ExtraLargeFactory()
                CollectionTileStyle.SHORTCUTS -> ShortcutsFactory()
            }
    }

    /**
     * Each subclass shown forwards the click-listener builder to its holder untouched.
     */
    abstract fun createViewHolder(
        parent: ViewGroup,
        itemClickEvent: (clickEvent: NavigationParams) -> View.OnClickListener
    ): RecyclerView.ViewHolder

}
