/*
 * View model that sets up the template engine and exposes paging and async settings backed by the
 * Sonic repository. initialize registers every configured page and component factory with the
 * abstract factories in list order, so it must run before those factories are queried.
 */
package com.veltavo.luna.templateengine

import app.clientconfig.SonicRepository
import app.feature.BaseViewModel

class TemplateEngineFeature(
    private val pageAbstractFactory: PageAbstractFactory,
    private val componentAbstractFactory: ComponentAbstractFactory,
    private val sonicRepository: SonicRepository
) : BaseViewModel<TemplateEngineFeature.Config>() {

    enum class PageRefreshStrategy {
        WHOLE_PAGE, SELECTED_COMPONENTS
    }

    data class Config(
        val templateEngineFactories: TemplateEngineFactories,
        val pageRefreshStrategy: PageRefreshStrategy = PageRefreshStrategy.WHOLE_PAGE
    )

    data class PageItemsPaginationConfig(
        val itemsSize: Int?,
        val paginationOffsetFromBottom: Int?
    )

    override fun initialize(config: Config) {
        super.initialize(config)

        for (pageFactory in config.templateEngineFactories.pageFactories) {
            pageAbstractFactory.register(pageFactory)
        }
        for (componentFactory in config.templateEngineFactories.componentFactories) {
            componentAbstractFactory.registerComponentFactory(componentFactory)
        }
    }

    /**
     * Keeps no value of its own and reads the strategy from config, where it defaults to
     * WHOLE_PAGE.
     */
    val pageRefreshStrategy: PageRefreshStrategy
        get() = config.pageRefreshStrategy

    /**
     * The setter updates the repository page size before storing the field. Setting null passes a
     * null size.
     */
    var pageItemsPagination: PageItemsPaginationConfig? = null
        set(value) {
            sonicRepository.setPageSize(value?.itemsSize)
            field = value
        }

    /**
     * Has no backing field: reads and writes go straight to the Sonic client's meta enabled flag,
     * so changes made elsewhere show up here.
     */
    var asyncCollections: Boolean
        get() = sonicRepository.getSonicClient().getSonicMeta().enabled
        set(value) {
            sonicRepository.getSonicClient().getSonicMeta().enabled = value
        }
}
