/*
 * Lets model types such as Comment expose a string id.
 */
package app.comments.model

interface HasId {
    val id: String
}
