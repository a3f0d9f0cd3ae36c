/*
 * A titled block of suggested profiles; feed ID, position and users default to empty, zero and an
 * empty list.
 */
package follow

data class SuggestedProfilesToFollow(val type: String,
                                     val feedId: String = "",
                                     val feedPosition: Int = 0,
                                     val title: String,
                                     val description: String,
                                     val users: List<SuggestedProfile> = emptyList())
