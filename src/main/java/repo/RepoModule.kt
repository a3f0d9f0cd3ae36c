package repo

import sonic.datasource.SonicDataSource

/** Gives the menu graph Sonic's user endpoints. */
interface RepoModule {
    fun getSonicDataSource(): SonicDataSource
}
