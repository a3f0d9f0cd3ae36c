package com.cytario.tourmalet.procycling.utils

import kotlin.coroutines.cancellation.CancellationException

/** The loaded list, or an empty one when the load fails; a cancelled load stays cancelled. */
suspend fun <T> loadOrEmpty(load: suspend () -> List<T>): List<T> =
    try {
        load()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        emptyList()
    }
