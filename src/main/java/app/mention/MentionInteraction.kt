package app.mention

/**
 * Receives taps on links and mentions in text formatted by MentionFormatter.
 */
interface MentionInteraction {
    fun onItemUrlClicked(source: TextInteractionSource.Item, url: String, innerText: String)
    fun onOtherUrlClicked(source: TextInteractionSource.Other, url: String, innerText: String)
    fun onUserClicked(userId: String)
}
