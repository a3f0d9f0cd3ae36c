/*
 * Exposes four optional string fields of one user entry, read from the map on each access.
 * getValue throws when a key is absent, and a non-string value fails the cast.
 */
package app.profile8

class UserData(dataMap: Map<String, Any?>) {
	private val firebaseIdSource = dataMap
	private val usernameSource = dataMap
	private val profileImgSource = dataMap
	private val tourmaletUserTypeSource = dataMap

	val firebaseID: String?
		get() = firebaseIdSource.getValue("firebaseID") as String?

	val username: String?
		get() = usernameSource.getValue("username") as String?

	val profileImg: String?
		get() = profileImgSource.getValue("profileImg") as String?

	val tourmalet_user_type: String?
		get() = tourmaletUserTypeSource.getValue("tourmalet_user_type") as String?
}
