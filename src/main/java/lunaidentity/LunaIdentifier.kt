package lunaidentity

/** The watch pages a luna feature is built for; each tab of the watch section shows one. */
enum class LunaIdentifier {
    GCN_PLUS_HOME,
    GCN_PLUS,
    RACE_TV,
    MY_LIST,
}
