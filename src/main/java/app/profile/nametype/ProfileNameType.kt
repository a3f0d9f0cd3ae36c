/*
 * Maps stored string ids to profile name types by scanning every entry in order; any id without a
 * match, such as "7", falls back to None.
 */
package app.profile.nametype

enum class ProfileNameType(
    val id: String,
) {
    None(
        id = "0",
    ),
    FirstName(
        id = "1",
    );

    companion object {
        fun fromId(data: String): ProfileNameType {
            ProfileNameType.values().forEach { entry ->
                if (entry.id == data) {
                    return@fromId entry
                }
            }

            return ProfileNameType.None
        }
    }
}
