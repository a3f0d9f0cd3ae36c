/*
 * Contract for producing string ids and reading back a cached one.
 */
package app.identity

interface IdGenerator {
    fun generateId(): String
    fun getCache(): String
}
