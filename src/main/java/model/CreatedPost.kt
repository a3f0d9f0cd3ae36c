package model

/**
 * A post the upload API has just created: the id the server gave it.
 */
data class CreatedPost(val id: String)
