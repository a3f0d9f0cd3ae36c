/*
 * Wraps the "suggested_profiles" section of a parsed document. parse() unwraps that map, keeps it
 * as the source for the type, title and description getters, and builds one UserData per entry of
 * its "users" list. The getters read the map on every access.
 */
package app.profile8

class SuggestedProfiles private constructor(dataMap: Map<String, Any?>) {
	private val typeSource: Map<String, Any?> = dataMap
	private val titleSource: Map<String, Any?> = dataMap
	private val descriptionSource: Map<String, Any?> = dataMap
	private val users = mutableListOf<UserData>()

	val type: String?
		get() = typeSource.getValue("type") as String?

	val title: String?
		get() = titleSource.getValue("title") as String?

	val description: String?
		get() = descriptionSource.getValue("description") as String?

	fun getUsers(): List<UserData> = users

	companion object {
		fun parse(suggestedProfilesDocument: Map<String, Any?>): SuggestedProfiles {
			// A missing section or users list, or a value of another type, makes these casts
			// throw.
			val suggestedProfilesMap = suggestedProfilesDocument[
				"suggested_profiles"
			] as Map<String, Any?>
			val usersMapList = suggestedProfilesMap[
				"users"
			] as List<Map<String, String>>

			val suggestedProfiles = SuggestedProfiles(suggestedProfilesMap)

			for (userData in usersMapList) {
				suggestedProfiles.users.add(UserData(userData))
			}

			return suggestedProfiles
		}
	}
}
