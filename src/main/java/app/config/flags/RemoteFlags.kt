/*
 * Declares two boolean feature switches, for deleting posts through the social API and for an
 * app-wide live button.
 */
package app.config.flags

interface RemoteFlags {
    fun isSocialApiDeletePostEnabled(): Boolean
    fun isAppWideLiveButtonEnabled(): Boolean
}
