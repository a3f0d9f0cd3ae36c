package com.cytario.tourmalet.baseui.ui.views.widget

/**
 * A screen whose pager swiping can be locked, e.g. while a child view handles horizontal drags.
 */
interface PagingLockable {
    fun setPagingLocked(locked: Boolean)
}
