/*
 * Turns a loosely typed feed-item document into a typed Content card by choosing a builder from
 * the content type. createContent checks first for an interactive vote type. It then routes the
 * named article-like types, the link types, "follows" and "daldevo" to their builders, and sends
 * caller-supplied upload categories to the article builder. Builders read fields through casts,
 * usually turning failed reads into null, empty or default values. They share helpers for
 * localized text, media from the registered MediaTransformer, user parsing and mentions. A builder
 * throws when the document cannot form a usable card, so callers must handle IllegalStateException
 * and IllegalArgumentException.
 */
package app.feed.content

import app.bike.BikeSpec
import app.card.CardAction
import app.card.CardAction.NoAction
import app.card.CardAction.OpenUrl
import app.card.CardAction.OpenYoutube
import app.card.Content
import app.card.Icon
import app.card.InteractiveContentType
import com.cytario.teide.authentication.domain.entity.User
import app.competition.CompetitionQuestionData
import app.competition.QuestionData
import app.competition.Response
import app.feed.mapper.CompetitionQuestionMapper
import app.feed.model.FeedItemType
import app.media.asset.ImageAsset
import mediatransform.MediaTransformer
import mention.mapping.MentionDtoMapper
import app.mentions3.Mention
import app.feed.mapper3.SuggestedProfileMapper
import app.feed.mapper3.SuggestedProfilesMapper
import app.profile8.SuggestedProfiles
import transform.TransformerLookup

/**
 * Builds typed [Content] out of a raw feed-item document.
 */
object FeedContentMapper {

    /**
     * The raw contentType goes to InteractiveContentType.fromType, while the routing table below
     * compares a lowercased copy.
     */
    fun createContent(
        contentType: String?,
        document: Map<String, Any?>,
        locale: String,
        transformerLookup: TransformerLookup,
        uploadCategories: List<String>
    ): Content {
        // An interactive type takes precedence over every name in the table below, so a type that
        // fromType recognises never reaches the article or link builders.
        InteractiveContentType.fromType(contentType)?.let {
            return buildVoteContent(it, document, locale, transformerLookup)
        }

        // Matching is case-insensitive, so "YouTube" becomes "youtube"; a null contentType stays
        // null, matches no named branch and falls to else.
        return when (val type = contentType?.lowercase()) {
            "hackorbodge", "welcometothegcnshow", "custombike", "walloffame",
            "lightweighttech", "epicride", "hotornot", "gcninspiration", "post",
            "text", "other", "racefootage", "buyupgrades", "extremecorner" -> {
                // All these names share the article builder; adding another article-like type only
                // needs its lowercase string in this list.
                buildArticleContent(document, locale, transformerLookup)
            }

            "youtube", "url" -> buildLinkContent(type, document, locale, transformerLookup)

            "follows" -> buildSuggestedProfiles(document)

            "daldevo" -> buildDaldeVoContent(document, locale, transformerLookup)

            else -> {
                // uploadCategories is compared with the lowercased type, so entries must be
                // lowercase to match: "Gravel" becomes "gravel" and matches only if the list holds
                // "gravel". A null type never matches a List<String>, so it always throws.
                if (uploadCategories.contains(type)) {
                    buildArticleContent(document, locale, transformerLookup)
                } else {
                    // The message keeps the caller's original, unlowercased value.
                    throw IllegalArgumentException("inappropriate contentType: $contentType")
                }
            }
        }
    }

    /**
     * Article / plain post. Picks the user-language string out of the localized title and
     * description maps. Throws if title and description are empty and there is no media
     * (the card is invalid).
     */
    private fun buildArticleContent(
        document: Map<String, Any?>,
        locale: String,
        transformerLookup: TransformerLookup
    ): Content {
        // A missing or non-string language becomes null instead of failing the card.
        val language = document["language"] as? String

        // A missing map, a wrong type or an absent locale key all give null. Unlike the
        // description, which falls back to the map's first value, the title has no fallback
        // language.
        val title: String? = try {
            @Suppress("UNCHECKED_CAST")
            (document["title"] as Map<String, String>)[locale]
        } catch (ignore: Exception) {
            null
        }

        // localizedText already returns "" on its own failures; only the cast of description to a
        // map can throw here, which gives null.
        val description: String? = try {
            @Suppress("UNCHECKED_CAST")
            localizedText(document["description"] as Map<String, Any?>, locale)
        } catch (ignore: Exception) {
            null
        }

        val user = parseUser(document)

        val media = buildMedia(document, transformerLookup)

        // A card needs at least one of title, description or media; null and "" count the same in
        // this check.
        if (title.orEmpty().isEmpty() && description.orEmpty().isEmpty() && media.isEmpty()) {
            throw IllegalStateException("Invalid content to make a card")
        }
        // Mentions that the mapper cannot convert to domain objects are dropped rather than
        // failing the card.
        val mentions = mapMentions(document, MentionDtoMapper())

        return Content(
            language = language,
            title = title,
            description = description,
            mentions = mentions,
            media = media,
            action = NoAction,
            user = user
        )
    }

    /**
     * YouTube / URL link content. Title/description come out of localized maps; the user is
     * either parsed from the doc or synthesised from the linked site (for URL content with
     * no explicit user). Carries an OpenYoutube/OpenUrl action when one can be read,
     * otherwise NoAction.
     */
    private fun buildLinkContent(
        type: String?,
        document: Map<String, Any?>,
        locale: String,
        transformerLookup: TransformerLookup
    ): Content {
        val language = document["language"] as? String

        // Each safe cast yields null on a missing entry or wrong type, and the nested reads below
        // then stay null instead of throwing.
        @Suppress("UNCHECKED_CAST")
        val urlMetadata = document["url_metadata"] as? Map<String, Any?>
        @Suppress("UNCHECKED_CAST")
        val content = document["content"] as? Map<String, Any?>
        @Suppress("UNCHECKED_CAST")
        val icon = urlMetadata?.get("icon") as? Map<String, Any?>

        @Suppress("UNCHECKED_CAST")
        val title = content?.get("title") as? Map<String, Any?>
        // A missing content map, title map or locale text ends as "", never null, which the later
        // emptiness checks rely on.
        val titleText = title?.let { localizedText(it, locale) }.orEmpty()

        @Suppress("UNCHECKED_CAST")
        val description = content?.get("description") as? Map<String, Any?>
        val descriptionText = description?.let { localizedText(it, locale) }.orEmpty()

        val siteName = urlMetadata?.get("site_name") as? String

        val media = buildMedia(document, transformerLookup)

        // first() throws on an empty media list; the catch substitutes an ImageAsset flagged
        // isPlaceholder, and the validity check below reads that flag.
        val imageAsset: ImageAsset = try {
            media.first()
        } catch (ignore: Exception) {
            ImageAsset(
                null,
                "https://media.example/url_placeholder",
                isPlaceholder = true
            )
        }
        val iconValue: Icon? = try {
            // A null icon or a missing src makes the String cast throw, which leaves the icon null
            // instead of failing the card.
            Icon(icon?.get("src") as String)
        } catch (ignore: Exception) {
            null
        }

        // Only the presence of the key is tested, so a malformed user entry still goes to
        // parseUser and becomes a default User; documents without the key get a user built from
        // the site name and icon.
        val contentUser = if (document.containsKey("user")) {
            parseUser(document)
        } else {
            userFromSite(siteName, iconValue?.src)
        }

        // Any failure to read the id or url is caught and leaves the action null, including the
        // explicit throw for a youtube document that has neither key.
        val action: CardAction? = try {
            when (type) {
                "youtube" -> {
                    if (document.containsKey("youtube_id") || document.containsKey("url")) {
                        OpenYoutube(document["youtube_id"] as String)
                    } else {
                        throw IllegalStateException("youtube content must contain its id")
                    }
                }
                "url" -> OpenUrl(document["url"] as String)
                else -> null
            }
        } catch (ignore: Exception) {
            null
        }

        // The card is rejected only when all four are missing: a real image, a title, a
        // description and an action.
        if (imageAsset.isPlaceholder && titleText.isEmpty() && descriptionText.isEmpty() && action == null) {
            throw IllegalStateException("Invalid content to make a card")
        }

        // For a bare link the url becomes the title: an OpenUrl action with empty title and
        // description shows its url string.
        val finalTitle = if (titleText.isEmpty() && descriptionText.isEmpty() && action is OpenUrl) {
            action.url
        } else titleText
        val mentions = mapMentions(document, MentionDtoMapper())
        // Media is always a one-element list here, holding either the first transformed image or
        // the placeholder.
        return Content(
            language = language,
            title = finalTitle,
            description = descriptionText,
            mentions = mentions,
            media = listOf(imageAsset),
            action = action ?: NoAction,
            user = contentUser
        )
    }

    /**
     * Vote-style content (poll / quiz / competition).
     */
    private fun buildVoteContent(
        contentVoteType: InteractiveContentType,
        document: Map<String, Any?>,
        locale: String,
        transformerLookup: TransformerLookup
    ): Content {
        val language = document["language"] as? String

        // The media transform runs only when the document has a media key; otherwise the vote card
        // carries no images.
        val media = if (document.containsKey("media")) {
            buildMedia(document, transformerLookup)
        } else {
            emptyList()
        }

        // The description is looked up by exact locale with no fallback; any other shape yields
        // null.
        val description: String? = try {
            @Suppress("UNCHECKED_CAST")
            (document["description"] as Map<String, String>)[locale]
        } catch (ignore: Exception) {
            null
        }

        val user = parseUser(document)

        // Question parsing uses casts it does not catch, so malformed vote data makes
        // createContent throw.
        val questions = buildQuestions(contentVoteType, document, locale)
        // Competition answers are derived from the questions just parsed; for poll and quiz this
        // is an empty list.
        val competitionQuestions = buildCompetitionAnswers(contentVoteType, document, questions)


        // Vote cards always carry an empty title; their text lives in the question data added
        // below.
        val content = Content(
            language = language,
            title = "",
            description = description,
            mentions = mapMentions(document, MentionDtoMapper()),
            media = media,
            action = NoAction,
            bikeSpecs = emptyList(),
            user = user
        )

        // The when covers all three interactive types. Poll and quiz keep questionData, while
        // competition keeps only competitionQuestionData, even though its quiz questions were
        // parsed too.
        return when (contentVoteType) {
            InteractiveContentType.POLL, InteractiveContentType.QUIZ ->
                content.copy(questionData = questions)
            InteractiveContentType.COMPETITION ->
                content.copy(competitionQuestionData = competitionQuestions)
        }
    }

    /**
     * Maps the mention DTOs of a content document to domain mentions, dropping those the
     * [mentionMapper] can't convert.
     */
    private fun mapMentions(document: Map<String, Any?>, mentionMapper: MentionDtoMapper): List<Mention> =
        @Suppress("UNCHECKED_CAST") mentionMapper.fromContentDocument(document as Map<String, Any>).mapNotNull { mentionMapper.toDomain(it) }

    /**
     * Resolution order is an exact-locale String, then an exact-locale Long as text, then the
     * map's first value. With {"en":"Hi"} and locale "de", the result is "Hi". An empty map, or a
     * non-string first value whose cast throws, gives "".
     */
    private fun localizedText(text: Map<String, Any?>, locale: String): String {
        return try {
            if (text.isNotEmpty()) {
                if (text.containsKey(locale) && text[locale] is String) {
                    text[locale] as String
                } else if (text.containsKey(locale) && text[locale] is Long) {
                    (text[locale] as Long).toString()
                } else {
                    text.values.first() as String
                }
            } else ""
        } catch (ignore: Exception) {
            ""
        }
    }

    /**
     * questions and answers are parallel lists matched by index: answer i reads questions[i], so
     * fewer questions than answers throws IndexOutOfBoundsException.
     */
    private fun buildQuizQuestions(
        document: Map<String, Any?>,
        locale: String
    ): List<QuestionData> {
        val questionsData: MutableList<QuestionData> = mutableListOf()

        @Suppress("UNCHECKED_CAST")
        val questions = document["questions"] as ArrayList<Map<String, String>>

        @Suppress("UNCHECKED_CAST")
        val answers = document["answers"] as ArrayList<Map<String, Any>>

        for ((i, answer) in answers.withIndex()) {
            val questionText = questions[i][locale] as String
            val responses = answer["responseType"] as String
            val questionResponse: MutableList<Response> = mutableListOf()
            var totalCount = 0L

            // Only responseType "SINGLE" is accepted; any other value throws and fails the whole
            // card.
            if (responses == "SINGLE") {
                @Suppress("UNCHECKED_CAST")
                for (response in answer["responses"] as ArrayList<Map<String, Any>>) {
                    // Counts must be stored as Long for the cast to pass; totalCount sums them, so
                    // responses with counts 3 and 5 give 8.
                    val count: Long = response["count"] as Long
                    totalCount += count

                    @Suppress("UNCHECKED_CAST")
                    val text = response["text"] as Map<String, Any>

                    val text0 = localizedText(text, locale)

                    questionResponse.add(
                        Response(
                            count = count,
                            text = text0
                        )
                    )
                }
            } else {
                throw IllegalArgumentException("Multi quiz answers not available")
            }

            // correct holds the indices of correct responses, stored as Long and narrowed to Int.
            @Suppress("UNCHECKED_CAST")
            val correctReps = (answer["correct"] as List<Long>).map { it.toInt() }
            val answerDetail = extractAnswerDetail(answer)

            val questionData = QuestionData(
                question = questionText,
                responses = questionResponse,
                correct = correctReps,
                totalCount = totalCount,
                answerDetail = answerDetail
            )
            questionsData.add(questionData)
        }

        return questionsData
    }


    /**
     * A poll has a single question. Its choices come from a map keyed by choice id, so response
     * order follows that map's iteration order.
     */
    private fun buildPollQuestions(
        document: Map<String, Any?>,
        locale: String
    ): List<QuestionData> {
        val questionResponse = mutableListOf<Response>()
        var totalCount = 0L

        @Suppress("UNCHECKED_CAST")
        val question = (document["question"] as Map<String, String>)[locale] as String

        @Suppress("UNCHECKED_CAST")
        val answer = document["answer"] as Map<String, Any>

        @Suppress("UNCHECKED_CAST")
        val choices = answer["responses"] as Map<String, Any>
        for ((key, value) in choices) {
            // The "undefined" choice is skipped entirely, so its count is left out of totalCount.
            if (key == "undefined") {
                continue
            }
            @Suppress("UNCHECKED_CAST")
            val response = value as Map<String, Any>

            val count = response["count"] as Long
            totalCount += count

            @Suppress("UNCHECKED_CAST")
            val text = response["answer"] as Map<String, Any?>

            val text0 = localizedText(text, locale)

            questionResponse.add(
                Response(
                    count = count,
                    text = text0
                )
            )
        }

        val answerDetail = extractAnswerDetail(answer)

        // A poll has no right answer, so correct is empty; the result is always a one-element
        // list.
        return listOf(
            QuestionData(
                question = question,
                responses = questionResponse,
                correct = listOf(),
                totalCount = totalCount,
                answerDetail = answerDetail
            )
        )
    }

    private fun buildQuestions(
        contentVoteType: InteractiveContentType,
        document: Map<String, Any?>,
        locale: String
    ): List<QuestionData> = when (contentVoteType) {
        InteractiveContentType.POLL -> buildPollQuestions(document, locale)
        // Competitions reuse the quiz layout for their questions.
        InteractiveContentType.QUIZ, InteractiveContentType.COMPETITION -> buildQuizQuestions(document, locale)
    }

    private fun buildCompetitionAnswers(
        contentVoteType: InteractiveContentType,
        document: Map<String, Any?>,
        questionData: List<QuestionData>
    ): List<CompetitionQuestionData> = when(contentVoteType) {
        // The mapper receives the raw document together with the already parsed quiz questions.
        InteractiveContentType.COMPETITION -> @Suppress("UNCHECKED_CAST") CompetitionQuestionMapper().mapQuestions(document as Map<String, Any>, questionData)
        else -> listOf()
    }

    /**
     * Extracts the `answerDetail` string of an answer map. Returns the empty string if there
     * is no `answerDetail` string property.
     */
    private fun extractAnswerDetail(answerData: Map<String, Any>): String {
        return answerData["answerDetail"] as? String ?: ""
    }

    /**
     * Profiles are parsed from the document and then mapped to the card's type; the card has no
     * text, no media and only a default User.
     */
    private fun buildSuggestedProfiles(document: Map<String, Any?>): Content {
        val suggestedProfiles = SuggestedProfiles.parse(document)
        val profilesMapper = SuggestedProfilesMapper(SuggestedProfileMapper())
        val profileList = profilesMapper.mapSuggestionsFromMap(suggestedProfiles)


        return Content(
            contentType = FeedItemType.SUGGESTED_PROFILES,
            language = null,
            title = null,
            description = null,
            media = emptyList(),
            action = NoAction,
            user = User(),
            suggestedProfiles = profileList
        )
    }

    /**
     * Bike Vault content — treated like an article but with bike specs and a fallback title
     * built from manufacturer + model.
     */
    private fun buildDaldeVoContent(
        document: Map<String, Any?>,
        locale: String,
        transformerLookup: TransformerLookup
    ): Content {
        // Starting from the article card means the article validity check applies first: the
        // document still needs a title, description or media before specs are read.
        val content = buildArticleContent(document, locale, transformerLookup)

        val bikeSpecs = parseBikeSpecs(document)
        content.bikeSpecs = bikeSpecs

        // The fallback title joins the two specs and trims: manufacturer "M1" with model "Aero"
        // gives "M1 Aero", manufacturer alone gives "M1", and neither gives "".
        if (content.title.isNullOrEmpty()) {
            val manufacturer = content.bikeSpecs.firstOrNull { it.type == "manufacturer" }?.value.orEmpty()
            val model = content.bikeSpecs.firstOrNull { it.type == "model" }?.value.orEmpty()
            content.title = "$manufacturer $model".trim()
        }

        return content
    }

    /**
     * Returns a copy of the media list produced by the registered media transformer, or an
     * empty list when there is no transformer or it produced nothing.
     */
    private fun buildMedia(
        document: Map<String, Any?>,
        transformerLookup: TransformerLookup
    ): List<ImageAsset> {
        // The transformer is found under MediaTransformer's qualified class name, so it must be
        // registered under exactly that key.
        @Suppress("UNCHECKED_CAST")
        return ((transformerLookup.transformers()[MediaTransformer::class.qualifiedName] as MediaTransformer?)?.transform(document) as List<ImageAsset>?)?.toMutableList() ?: emptyList()
    }

    /**
     * Resolve the user attached to a content document (`user` field). Brand-only users
     * (url/youtube) get a synthesized user via [userFromSite].
     */
    private fun parseUser(document: Map<String, Any?>): User {
        // A missing or non-map user gives the default User; a missing field becomes "", but a
        // field of another type makes its cast throw, and the whole user falls back to the
        // default.
        return try {
            @Suppress("UNCHECKED_CAST")
            val user = document["user"] as Map<String, Any>
            User(
                firebaseID = user["firebaseID"] as String? ?: "",
                profileImg = user["profileImg"] as String? ?: "",
                username = user["username"] as String? ?: "",
                tourmalet_user_type = user["tourmalet_user_type"] as String? ?: ""
            )
        } catch (ignore: Exception) {
            User()
        }
    }

    /**
     * Build a synthetic "user" out of a site name + favicon — used for URL/YouTube content
     * where there is no real author.
     */
    private fun userFromSite(siteName: String?, src: String?): User {
        // Without a favicon src, the profile image falls back to the literal "ic_social_website".
        val name = siteName ?: ""
        return try {
            User(
                profileImg = src ?: "ic_social_website",
                username = name,
                siteName = siteName ?: ""
            )
        } catch (ignore: Exception) {
            User()
        }
    }

    /**
     * Read the bikeSpecs array (if any) out of a Bike Vault document.
     */
    private fun parseBikeSpecs(document: Map<String, Any?>): List<BikeSpec> {
        @Suppress("UNCHECKED_CAST")
        val specs = document["bikeSpecs"] as? ArrayList<Map<String, Any>> ?: return emptyList()
        return specs.mapNotNull { spec ->
            if (spec["type"] == null || spec["value"] == null) return@mapNotNull null
            val type = spec["type"] as String
            val value = when (val raw = spec["value"]) {
                is Long -> raw.toString()
                is String -> raw
                else -> ""
            }
            BikeSpec(type = type, value = value)
        }
    }
}
