package filters

/**
 * Loading state of the race type filters: [Loaded] holds the filter keys with their label keys.
 */
sealed class FiltersState {
    object Idle : FiltersState()
    object Loading : FiltersState()
    class Loaded(val content: Map<String, String>) : FiltersState()
    object Error : FiltersState()
}
