/*
 * Gathers collection, search, favorites, language, show, video, page and restriction use cases
 * behind one feature that initializes itself with Unit when constructed. Only adding and removing
 * favorites are exposed, and each returns the injected use case's Completable unchanged. A
 * renderer instance is kept alongside for callers to read.
 */
package app.feature

import app.collection.ItemType
import app.error.ui.ErrorViewRenderer
import app.error.ui.ErrorViewRendererImpl
import app.favorites.FavoriteCacheFetcher
import app.favorites.FavoriteFetcher
import app.favorites.FavoriteRepositoryHolder
import app.language3.LanguageRepositoryHolder
import app.showvideo.SonicRepositoryHolder as FirstVideoForShowFetcher
import app.showvideo.ShowVideoFetcher
import app.usecase2.CollectionUseCase
import app.usecase2.FilteredPageFetcher
import app.usecase2.LinkUseCase
import app.usecase2.NextVideosUseCase
import app.usecase2.PageRefreshUseCase
import app.usecase2.SonicAccountUseCase
import app.usecase2.SonicCatalogUseCase
import app.usecase2.SonicPlaybackUseCase
import app.usecase2.SonicProfileUseCase
import app.usecase2.SonicSessionUseCase
import app.usecase2.SonicStreamUseCase
import app.usecase2.UpdatesUseCase
import app.usecase2.VideoUseCase
import io.reactivex.Completable

class CatalogFeature(
    private val getCollectionUseCase: CollectionUseCase,
    private val searchVideosUseCase: SonicStreamUseCase,
    private val searchShowsUseCase: SonicPlaybackUseCase,
    private val getSupportedLanguagesUseCase: LanguageRepositoryHolder,
    private val addFavoriteUseCase: FavoriteFetcher,
    private val getFavoritesUseCase: FavoriteRepositoryHolder,
    private val removeFavoritesUseCase: FavoriteCacheFetcher,
    private val getNextVideosUseCase: NextVideosUseCase,
    private val updateItemsUseCase: UpdatesUseCase,
    private val getShowUseCase: SonicProfileUseCase,
    private val getVideoUseCase: VideoUseCase,
    private val getChannelUseCase: SonicCatalogUseCase,
    private val getFirstVideoForShowUseCase: FirstVideoForShowFetcher,
    private val getShowRouteUrlUseCase: SonicSessionUseCase,
    private val getLinkUseCase: LinkUseCase,
    private val getPageFromUrlUseCase: FilteredPageFetcher,
    private val getActiveVideoForShowUseCase: ShowVideoFetcher,
    private val getPageRefreshStrategyUseCase: PageRefreshUseCase,
    private val contentRestrictionLevelsUseCase: SonicAccountUseCase
) : BaseViewModel<Unit>() {

    /**
     * Starts as a fresh ErrorViewRendererImpl per feature; the private setter means outside code
     * can read it but not swap it.
     */
    var favoriteStore: ErrorViewRenderer = ErrorViewRendererImpl()
        private set

    /**
     * Initializing in init sets initialized to true right away, so any later initialize call on
     * this object throws.
     */
    init {
        initialize(Unit)
    }

    /**
     * Forwards the type and id as given; no checks happen here, so blank or duplicate ids reach
     * fetchFavorite unchanged.
     */
    fun addFavorite(
        favoriteType: ItemType,
        id: String
    ): Completable = addFavoriteUseCase.fetchFavorite(favoriteType, id)

    /**
     * Removal goes through the cache fetcher's fetchCachedFavorite with the same type and id pair
     * used for adding.
     */
    fun removeFavorite(
        favoriteType: ItemType,
        id: String
    ): Completable = removeFavoritesUseCase.fetchCachedFavorite(favoriteType, id)
}
