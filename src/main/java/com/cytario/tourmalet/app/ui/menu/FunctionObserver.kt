package com.cytario.tourmalet.app.ui.menu

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Wraps a one-argument function as an [Observer]. Two instances are equal when they wrap
 * the same function.
 */
internal class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

  override fun onChanged(value: Any?) = function(value)

  override fun getFunctionDelegate(): Function<*> = function

  /**
   * Matches any FunctionAdapter observer whose delegate equals this function, so a separate
   * wrapper around the same function counts as equal.
   */
  override fun equals(other: Any?) = other is Observer<*>
      && other is FunctionAdapter
      && function == other.getFunctionDelegate()

  override fun hashCode() = function.hashCode()

}
