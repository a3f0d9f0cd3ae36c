package app.collection

/**
 * A model that carries a sonic id.
 */
interface Identifiable {
    val id: String?
}
