package app.torsazo

/**
 * Each value string is sent as the "category" parameter by DalnoLorAnalytics.
 */
enum class RaceCategory(val value: String) {
    Previous("past races"),
    Upcoming("upcoming races")
}
