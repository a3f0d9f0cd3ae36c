package mentions

import app.mention.MentionsResponse

/**
 * Represents a data source for retrieving mentions based on a specified user input.
 */
interface MentionsDataSource {
    /**
     * Fetches the matching usernames based on the provided [username] input.
     *
     * @param token The access token needed to fetch the data.
     * @param username The username or part of a username for which matching mentions are requested.
     * @return A Result containing [MentionsResponse] if successful or an exception if an error occurs.
     */
    suspend fun fetchMatchingUsernames(token: String, username: String): Result<MentionsResponse>
}
