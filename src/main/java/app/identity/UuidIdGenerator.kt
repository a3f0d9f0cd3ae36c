/*
 * Each generateId call makes a random UUID string and publishes it to a holder; getCache reads
 * that holder's value, or an empty string when it has none.
 */
package app.identity

import app.player2.BehaviorStateHolder
import java.util.UUID

class UuidIdGenerator : IdGenerator {

    private val cache = BehaviorStateHolder<String>()


    override fun generateId(): String {
        val id = UUID.randomUUID().toString()
        cache.publish(id)
        return id
    }

    override fun getCache(): String {
        return cache.getValue() ?: ""
    }


}
