/*
 * Holds an ordered, read-only list of eleven category key strings in a singleton.
 */
package app.post

object CategoryKeys {
    /**
     * Built once, when the object is first used.
     */
    val keys =
        listOf(
            "bikephoto",
            "postphoto",
            "other",
            "daldevo",
            "buyupgrades",
            "custombike",
            "gcninspiration",
            "epicride",
            "extremecorner",
            "hackorbodge",
            "welcometothegcnshow"
        )
}
