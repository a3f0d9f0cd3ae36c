package locale

/**
 * Internal holder for the active LocaleList2.
 */
internal object LocaleListHolder {

    /**
     * Created once, on first access, so the API-level check runs only once per process.
     */
    @JvmStatic
    val localeList: LocaleList2 = LocaleListProvider.create()
}
