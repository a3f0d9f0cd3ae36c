package locale

/**
 * The device locales in priority order, highest first.
 */
class LocaleItemList(private val items: List<LocaleItem>) {
    operator fun get(index: Int): LocaleItem = items[index]
}
