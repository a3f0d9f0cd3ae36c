/*
 * Forwards each notifications Resource emitted by the view model's LiveData to the Epoxy
 * controller, and notifies the view model before the controller rebuilds.
 */
package com.cytario.tourmalet.notificationsfeature.ui.view

import androidx.lifecycle.Observer
import com.cytario.tourmalet.base.utils.Resource
import com.cytario.tourmalet.domain.notifications.entity.Notification
import com.cytario.tourmalet.notificationsfeature.ui.epoxy.controller.NotificationController
import com.cytario.tourmalet.notificationsfeature.viewmodel.NotificationsViewModel

internal class ViewModelObserver(
    private val viewModel: NotificationsViewModel,
    notificationsFragment: NotificationsFragment,
    private val controller: NotificationController
) : Observer<Resource<List<Notification>>> {

    override fun onChanged(t: Resource<List<Notification>>) {
        setState(t)
    }

    /**
     * onNotificationsLoaded runs for every state, failures included, before setData hands the
     * whole Resource to the controller.
     */
    private fun setState(helper: Resource<List<Notification>>) {
        viewModel.onNotificationsLoaded()

        controller.setData(helper)
    }

}
