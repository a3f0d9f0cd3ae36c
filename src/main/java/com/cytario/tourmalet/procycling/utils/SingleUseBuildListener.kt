/*
 * Runs the given action once, after the next model build of the controller finishes, and then
 * removes itself as a listener.
 */
package com.cytario.tourmalet.procycling.utils

import com.airbnb.epoxy.DiffResult
import com.airbnb.epoxy.OnModelBuildFinishedListener

class SingleUseBuildListener(
    private val action: () -> Unit,
    private val controller: BaseProDetailsController
): OnModelBuildFinishedListener {
  override fun onModelBuildFinished(result: DiffResult) {
    action()
    controller.removeModelBuildListener(this)
  }
}
