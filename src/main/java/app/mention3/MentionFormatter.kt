/*
 * Turns an HTML description into a styled, clickable Spannable. Hashtag links are optionally
 * stripped, the HTML is rendered, and each URL span is swapped for one that reports clicks through
 * MentionInteraction and draws without an underline. MentionHighlighter then highlights the
 * mentioned usernames. When ReplyParameters are given, an "@username - " prefix with its own
 * colour and click span is placed in front of the result.
 */
package app.mention3

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ForegroundColorSpan
import android.text.style.URLSpan
import android.view.View
import app.country.toHtmlLineBreaks
import app.country.toHtmlSpanned
import app.epoxy.ColorResource
import app.epoxy.TypefaceResource
import app.context.ResourceProvider
import app.html.links.HtmlLinkFinder
import app.html.links.LinkFinder
import org.jsoup.Jsoup.parse
import app.mention2.MentionClickableSpan
import app.mention2.MentionHighlighter
import app.mentions3.Mention as SourceMention
import app.mention.Mention
import app.mention.MentionInteraction
import app.mention.TextInteractionSource
import app.mention.pattern.MentionPatterns

class MentionFormatter(
    private val textInteractionSource: TextInteractionSource,
    private val interaction: MentionInteraction,
    private val resources: ResourceProvider,
    private val hashtagDeeplink: String
) {

    companion object

    /**
     * Both URL callbacks receive its result, and findLink runs only when a link is tapped, not
     * while formatting.
     */
    val urlFormatter: LinkFinder = HtmlLinkFinder()

    private fun buildReplyPrefix(formatReplyParameters: ReplyParameters): SpannableStringBuilder {
        return SpannableStringBuilder().apply {

            // Arguments are evaluated in order, so the colour span starts at the length before
            // appending and ends at the length after, spanning exactly the appended "@username".
            formatReplyParameters.userRepliedIdentifier
                ?.takeIf { it.username.isNotEmpty() }
                ?.let { replyUser ->

                    setSpan(
                        ForegroundColorSpan(formatReplyParameters.replyColor),
                        length,
                        append("@${replyUser.username}").length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    // Starting this span at 0 lines it up with the colour span only because the
                    // builder begins empty; the length has one added for the '@'.
                    setSpan(
                        MentionClickableSpan(
                            userId = replyUser.userId,
                            handler = formatReplyParameters.onUserRepliedClicked
                        ),
                        0,
                        replyUser.username.length + 1,
                        0
                    )

                    append(" - ")
                }
        }
    }

    // When hashtags are not tappable, hashtag links are replaced by their plain text.
    private fun removeHashtagLinks(html: String, isHashtagTappable: Boolean): String {
        return if (isHashtagTappable) {
            html
        } else {
            // Jsoup parses the HTML only to find anchors whose href starts with hashtagDeeplink;
            // the replacement itself is done on the original string.
            val parsedHtml = parse(html)
            val hashtagLinks = parsedHtml.allElements.filter { element ->
                (element.tagName() == "a") &&
                    (element.attr("href").startsWith(hashtagDeeplink))
            }
            var noHashtagLinkHtml = html
            // Each anchor's serialized form is replaced by its text, so an anchor with text "#tag"
            // and href hashtagDeeplink + "tag" becomes plain "#tag".
            hashtagLinks.forEach { element ->
                noHashtagLinkHtml = noHashtagLinkHtml.replace(
                    oldValue = element.toString(),
                    newValue = element.text(),
                    ignoreCase = false
                )
            }
            // Falls back to the untouched HTML if the replacements leave an empty string.
            noHashtagLinkHtml.ifEmpty { html }
        }
    }

    @SuppressWarnings("LongMethod")
    fun formatDescription(
        description: String,
        mentions: List<SourceMention>,
        isHashtagTappable: Boolean,
        isBold: Boolean = false,
        formatReplyParameters: ReplyParameters? = null
    ): Spannable {

        // Each mentioned user is matched through the shared username pattern provider, and clicks
        // on a mention go to onUserClicked.
        val highlighter =
            MentionHighlighter(
                identifiers = mentions.map { mention ->
                    Mention(
                        username = mention.username,
                        userId = mention.userId
                    )
                },
                onLabelClicked = interaction::onUserClicked,
                colorApplied = resources.getColor(ColorResource.mentionColor),
                patternProvider = MentionPatterns.usernamePatterns::patternForGivenUsername
            )

        // The URL spans and the click-time link lookup both use this cleaned text, so stripped
        // hashtags produce no URL span.
        val cleanedDescription = removeHashtagLinks(description, isHashtagTappable)

        val mentionHtmlDescription = cleanedDescription.toHtmlLineBreaks().toHtmlSpanned()
            .let { SpannableStringBuilder.valueOf(it) }
            .apply {

                // Each rendered URLSpan is replaced by a subclass over the same range. The
                // original is removed only after its start and end have been read for the
                // replacement.
                getSpans(0, length, URLSpan::class.java).forEach { urlSpan ->

                    val clickableSpan =
                        object : URLSpan(urlSpan.url) {
                            override fun onClick(widget: View) {
                                // Item and Other sources go to separate callbacks with the same
                                // arguments: the source, the URL, and the matched link.
                                when (textInteractionSource) {
                                    is TextInteractionSource.Item -> {
                                        interaction.onItemUrlClicked(
                                            textInteractionSource,
                                            urlSpan.url,
                                            urlFormatter.findLink(
                                                cleanedDescription,
                                                urlSpan.url
                                            )
                                        )
                                    }
                                    is TextInteractionSource.Other -> {
                                        interaction.onOtherUrlClicked(
                                            textInteractionSource,
                                            urlSpan.url,
                                            urlFormatter.findLink(
                                                cleanedDescription,
                                                urlSpan.url
                                            )
                                        )
                                    }
                                }
                            }

                            // Keeps the base link styling but drops the underline and applies the
                            // bold or regular typeface according to isBold.
                            override fun updateDrawState(ds: TextPaint) {
                                super.updateDrawState(ds)
                                ds.isUnderlineText = false
                                ds.typeface = if (isBold) {
                                    resources.getTypeface(TypefaceResource.bold)
                                } else {
                                    resources.getTypeface(TypefaceResource.regular)
                                }
                            }
                        }

                    setSpan(
                        clickableSpan,
                        getSpanStart(urlSpan),
                        getSpanEnd(urlSpan),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    removeSpan(urlSpan)
                }
            }

        val replyPrefix = formatReplyParameters?.let { buildReplyPrefix(it) }

        // The prefix, if present, comes first and the highlighted description is appended to it;
        // without reply parameters the highlighted description is returned alone.
        return replyPrefix?.append(highlighter.highlight(mentionHtmlDescription))
            ?: highlighter.highlight(mentionHtmlDescription)
    }
}
