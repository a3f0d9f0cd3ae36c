/*
 * Implements ConfigRepository over a LunaConfigStore and a ScopeProvider, adding no members of its
 * own.
 */
package app.clientconfig

import scope.ScopeProvider

class ConfigRepositoryImpl(
    private val lunaConfigurationDataStore: LunaConfigStore,
    private val coroutineContextProvider: ScopeProvider
) : ConfigRepository {}
