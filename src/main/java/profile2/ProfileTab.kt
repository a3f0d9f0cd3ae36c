package profile2

/**
 * The tabs a profile page can show; the view model picks which ones and in what order.
 */
enum class ProfileTab {
    NOTIFICATIONS,
    UPLOADS,
    USER_ACTIVITY,
    BOOKMARKS,
}

/**
 * One pager tab: which tab it is and the title shown on it.
 */
data class ProfileTabsDescription(
    val profileTab: ProfileTab,
    val tabDescription: String,
)
