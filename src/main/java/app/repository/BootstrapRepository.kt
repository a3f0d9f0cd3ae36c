/*
 * Implements the presentation bootstrap contract, holding a bootstrap data source, a mapper for
 * bootstrap info and a coroutine scope provider.
 */
package app.repository

import app.luna.mapper.BootstrapInfoMapper
import app.presentation.BootstrapRepository as BootstrapRepositoryContract
import scope.ScopeProvider
import sonic.session.BootstrapDataSource

class BootstrapRepository(
    private val bootstrapDataSource: BootstrapDataSource,
    private val sBootstrapInfoMapper: BootstrapInfoMapper,
    private val coroutineContextProvider: ScopeProvider
) : BootstrapRepositoryContract
