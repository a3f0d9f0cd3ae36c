/*
 * Exception whose fixed message names the given userId for missing moderation data.
 */
package feed.errors

class ModerationDataNotFoundException(userId : String) : Exception("Moderation data not found - UserId: $userId")
