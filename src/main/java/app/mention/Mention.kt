package app.mention

/**
 * A mention reduced to what highlighting needs: the shown username and the user it opens.
 */
data class Mention(val username: String, val userId: String)
