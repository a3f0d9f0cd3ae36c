package com.cytario.teide.infrastructure.extensions

import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.flow.Flow

/**
 * Collects this flow while owner is at least STARTED. Callers do their work upstream, in onEach.
 */
fun <T> Flow<T>.observeIn(owner: LifecycleOwner): ObserverImpl<T> = ObserverImpl(owner, this) {}
