/*
 * Pairs a user id with a username for a mention.
 */
package app.mentions3

data class Mention(val userId: String, val username: String)
