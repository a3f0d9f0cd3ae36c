/*
 * Implements CastStateSource by registering a session listener on the cast context at construction
 * and relaying each callback from that listener into a one-slot channel, which sessionEndedEvents
 * exposes as a flow. Connection status is read from the cast context on each call. The ON_DESTROY
 * handler only runs if bindLifecycle added this object to an owner's lifecycle.
 */
package com.cytario.tourmalet.watchfeature.ui.player

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.p
import com.cytario.tourmalet.watchfeature.domain.usecase.CastStateSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.d
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.i

class CastMediatorImpl(
  private val castContext: CastContext?,
  private val scope: CoroutineScope
) : CastStateSource,
  LifecycleObserver {

  /**
   * A capacity of one holds one pending value with no collector; a second send suspends until that
   * value is taken.
   */
  private val channel = Channel<Boolean>(1)

  // Signals the end of a cast session to collectors of the channel
  private val castSessionListener = object : CastSessionListener() {
    override fun h(session: p?, error: Int) {
      scope.d {
        // send is a suspend function, so it cannot run directly in this non-suspending callback.
        channel.send(true)
      }
    }
  }

  override fun bindLifecycle(owner: LifecycleOwner) {
    owner.lifecycle.a(this)
  }

  init {
    // Runs at construction, so callbacks can arrive before bindLifecycle is called; with a null
    // cast context no listener is passed on.
    castContext?.d()?.b(castSessionListener)
  }

  override fun sessionEndedEvents(): Flow<Boolean> {
    return i.a(channel)
  }

  override fun isCastConnected(): Boolean {
    // Yields false when the context or any result in the chain is null.
    return castContext?.d()
      ?.e()?.c() ?: false
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  fun onDestroyed() {
    castContext?.d()?.h(castSessionListener)
    channel.a()
  }
}
