/*
 * Closed set of bike component kinds, each a singleton that carries a fixed string id.
 */
package app.daldevo.component

/**
 * The id is the only data each kind holds. Because the class is sealed, a when over ComponentKind
 * can cover every kind without an else branch. Ids are lowercase with underscores; for example,
 * FrontDerailleur maps to front_derailleur.
 */
sealed class ComponentKind(val id: String) {
    object Stem : ComponentKind("stem")
    object Handlebars : ComponentKind("handlebars")
    object Saddle : ComponentKind("saddle")
    object Bartape : ComponentKind("bartape")
    object Grips : ComponentKind("grips")
    object FrontDerailleur : ComponentKind("front_derailleur")
    object RearDerailleur : ComponentKind("rear_derailleur")
    object Shifter : ComponentKind("shifter")
    object Cassette : ComponentKind("cassette")
    object Chain : ComponentKind("chain")
    object Brakes : ComponentKind("brakes")
    object Crank : ComponentKind("crank")
    object Pedals : ComponentKind("pedals")
    object BottomBracket : ComponentKind("bottom_bracket")
    object Seatpost : ComponentKind("seatpost")
    object HubFront : ComponentKind("hub_front")
    object HubRear : ComponentKind("hub_rear")
    object Rims : ComponentKind("rims")
    object Tyres : ComponentKind("tyres")
    object Wheels : ComponentKind("wheels")
    object Powermeter : ComponentKind("powermeter")
}
