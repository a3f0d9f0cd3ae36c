package lunaidentity

/** The watch pages a luna feature is built for; each tab of the watch section shows one. */
enum class LunaIdentifier {
    GCN_PLUS_HOME,
    GCN_PLUS,
    RACE_TV,
    MY_LIST;

    /** Names the page a video was opened from, as the watch navigation passes it on. */
    val origin: String get() = name.lowercase()
}
