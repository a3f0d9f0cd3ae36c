// Stand-in for the app's content API (the servers its Retrofit clients call: sign-in and tokens, legal
// terms and consents, marketing opt-in, user names and blocks, posts, search, mentions, the personalised
// feed and the gzip event upload, and the Sonic content API of the Luna screens: realms, token, configs,
// routes, pages, collections, videos and the videos that follow one (recommendations), users/me (its credentials, subscriptions and My list favourites), entitlements and playback info, answered JSON:API style
// (data/attributes/relationships/included) as the Sonic models read them), the pro-cycling teams, riders and bikes (lists and pages), and the media images under img/. A small HTTP server on the JDK's com.sun.net.httpserver, on the port
// that the app's settings name (EnvironmentUrls.LOCAL_SERVER). It keeps users, sessions, posts, consents,
// opt-ins, blocks and events in memory (the feeds it prepares go to the Firestore stand-in), starting from content.json beside this file, and answers
// in the JSON shapes of the clients' own DTOs. Paths are served with or without the gateway's
// "/gateway" and "/gateway/social" prefixes, since the clients' base URLs differ.
package contentserver

import app.environment3.EnvironmentUrls
import app.mention.MentionResponse
import app.mention.MentionsResponseBody
import app.username.UsernameErrorResponse
import app.username.UsernameResponse
import com.cytario.teide.authentication.data.model.Attributes
import com.cytario.teide.authentication.data.model.AttributeDTO
import com.cytario.teide.authentication.data.model.DataDTO
import com.cytario.teide.authentication.data.model.GIErrorListDTO
import com.cytario.teide.authentication.data.model.RegisterAndLoginData
import com.cytario.teide.authentication.data.model.RegisterAndLoginResponseDTO
import com.cytario.teide.authentication.data.model.SonicErrorDTO
import com.cytario.teide.authentication.data.model.SonicErrorMetaData
import com.cytario.teide.authentication.data.model.SonicTokenResponseDTO
import com.cytario.teide.authentication.data.model.TokenExchangeResponseDTO
import com.cytario.tourmalet.search.data.model.HashtagResponse
import com.cytario.tourmalet.search.data.model.PostSearchResponse
import com.cytario.tourmalet.search.data.model.SearchResultDataResponse
import com.cytario.tourmalet.search.data.model.SearchResultResponse
import com.cytario.tourmalet.search.data.model.SonicResponse
import com.cytario.tourmalet.search.data.model.UserDisplayNameResult
import com.cytario.tourmalet.search.data.model.UserResultResponse
import com.cytario.tourmalet.uploaddata.v3.model.technology.CreatedPostSuccessfullyResponseDTO
import com.cytario.tourmalet.uploaddata.v3.model.types.PostTypeDTO
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import terms.PendingTermsDTO
import terms.TermDTO
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URI
import java.net.URLDecoder
import java.time.Instant
import java.util.Base64
import java.util.Date
import java.util.UUID
import java.util.zip.CRC32
import java.util.zip.Deflater
import java.util.zip.GZIPInputStream

/** A stored account. [id] is the user's Firebase uid, the id the app's DTOs call firebaseID. */
class ContentUser(
    var id: String = "",
    var email: String = "",
    var password: String = "",
    var username: String? = null,
    var first: String? = null,
    var last: String? = null,
    var profileImg: String? = null,
    var userType: String? = null,
    var lastLoginTime: String = "",
)

/**
 * A stored video; [section] is the search category it is listed under ("race" or "plus"), [packages]
 * the packages that may play it ("free" for everyone).
 */
class ContentVideo(
    var id: String = "",
    var alternateId: String = "",
    var image: String? = null,
    var title: String = "",
    var description: String? = null,
    var subtext: String? = null,
    var section: String = "",
    var packages: List<String> = emptyList(),
    var duration: Int? = null,
)

/** A stored CMS page, reached by its [alias] or its route [url]; it lists the collections named. */
class ContentPage(
    var id: String = "",
    var alias: String = "",
    var url: String = "",
    var name: String? = null,
    var title: String? = null,
    var description: String? = null,
    var template: String = "",
    var collections: List<String> = emptyList(),
)

/** A stored CMS collection (by id or alias) of stored videos. */
class ContentCollection(
    var id: String = "",
    var alias: String? = null,
    var title: String? = null,
    var description: String? = null,
    var template: String = "",
    /** The tiles' template within the component (the component's own template when not given). */
    var templateId: String? = null,
    var videos: List<String> = emptyList(),
)

/** A user's subscription to a package, active between [start] and [end] (ISO instants); [token]: the store purchase's. */
class ContentSubscription(
    var user: String = "",
    var packageId: String = "",
    var start: String = "",
    var end: String = "",
    var token: String? = null,
)

/** What the server starts with: the shape of content.json. */
class ContentData(
    var users: MutableList<ContentUser> = mutableListOf(),
    var posts: MutableList<JsonObject> = mutableListOf(),
    var terms: List<TermDTO> = emptyList(),
    var postTypes: List<PostTypeDTO> = emptyList(),
    var videos: List<ContentVideo> = emptyList(),
    /** The races (Firestore "races" documents); each one's "tabs" holds its tabs' documents by tab id. */
    var races: List<JsonObject> = emptyList(),
    var hashtags: List<HashtagResponse> = emptyList(),
    var realms: List<JsonObject> = emptyList(),
    var configs: List<JsonObject> = emptyList(),
    var pages: List<ContentPage> = emptyList(),
    var collections: List<ContentCollection> = emptyList(),
    var subscriptions: List<ContentSubscription> = emptyList(),
    /** User id -> ids of the videos on their My list, in the order added. */
    var favorites: MutableMap<String, MutableList<String>> = mutableMapOf(),
    var pro: ContentPro = ContentPro(),
)

/**
 * The pro-cycling content: per kind, entries in the shape of the list rows (ProListItem) with the season
 * [year], the [category] the lists filter by, and the entry's own page (its blocks, each naming its kind
 * under "component").
 */
class ContentPro(
    var teams: List<JsonObject> = emptyList(),
    var riders: List<JsonObject> = emptyList(),
    var bikes: List<JsonObject> = emptyList(),
)

object ContentServer {

    /** The port of the settings' local server address. */
    val port: Int = URI(EnvironmentUrls.LOCAL_SERVER).port

    private const val PAGE_SIZE = 20
    /** The home feed's filter: posts of every type. */
    private const val LATEST = "_latest_"
    /** A profile's uploads: the posts of the user the feed is asked for, of every type. */
    private const val UPLOADS = "uploads"
    private val usernamePattern = Regex("[A-Za-z0-9_.]{3,30}")
    private val namePattern = Regex("[\\p{L} '.-]{1,50}")
    private val gson = Gson()

    private var server: HttpServer? = null
    private var requestCount = 0
    private lateinit var data: ContentData
    /** Held while a request is answered; start/stop lock the object instead, so stop never waits on it. */
    private val lock = Any()

    /** Session token -> user id ("" for an anonymous session). */
    private val sessions = mutableMapOf<String, String>()
    /** User id (or anonymous token) -> names of the terms consented to, with the posted consent. */
    private val consents = mutableMapOf<String, MutableMap<String, JsonObject>>()
    /** Email -> marketing tag -> enabled. */
    private val marketingOptIns = mutableMapOf<String, MutableMap<String, Boolean>>()
    /** Requesting user id -> ids of the users they blocked. */
    private val blocks = mutableMapOf<String, MutableSet<String>>()
    /** The paths of the feeds prepared (profiles/<uid>/<filter>Feed), that a deleted post leaves. */
    private val feeds = mutableSetOf<String>()
    /** Events posted gzip-compressed. */
    private val events = mutableListOf<JsonElement>()
    /** How many users content.json holds (those after them were made since start). */
    private var startUsers = 0

    /** Starts the server with the data of content.json (no-op while it runs). */
    @Synchronized
    fun start() {
        if (server != null) return
        data = gson.fromJson(dataFile().readText(), ContentData::class.java)
        sessions.clear(); consents.clear(); marketingOptIns.clear(); blocks.clear(); events.clear()
        profileLanguages.clear(); linkingCodes.clear()
        startUsers = data.users.size
        ContentDocuments.write(FirebaseFirestore.forProject(EnvironmentUrls.FIREBASE_PROJECT_ID), data.users, data.posts) { card(it, "en") }
        ContentDocuments.writeRaces(FirebaseFirestore.forProject(EnvironmentUrls.FIREBASE_PROJECT_ID), data.races)
        server = bind().apply {
            createContext("/") { exchange -> try { handle(exchange) } finally { exchange.close() } }
            start()
        }
    }

    /** The listener on this machine's port; the last server's dispatcher may still be letting the port go. */
    private fun bind(tries: Int = 50): HttpServer =
        try {
            HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        } catch (e: java.net.BindException) {
            if (tries == 0) throw e
            Thread.sleep(100)
            bind(tries - 1)
        }

    @Synchronized
    fun stop() {
        server?.stop(0)
        server = null
    }

    /** content.json next to this file, found from the working directory or one of its parents. */
    private fun dataFile(): File {
        var dir: File? = File(System.getProperty("user.dir")).absoluteFile
        while (dir != null) {
            val file = File(dir, "stubs/contentserver/content.json")
            if (file.isFile) return file
            dir = dir.parentFile
        }
        error("stubs/contentserver/content.json not found above ${System.getProperty("user.dir")}")
    }

    // ---- requests ------------------------------------------------------------------------------

    private class Call(val exchange: HttpExchange) {
        val method: String = exchange.requestMethod
        val path: String = exchange.requestURI.rawPath
            .removePrefix("/gateway").removePrefix("/social").ifEmpty { "/" }
        val query: Map<String, String> = (exchange.requestURI.rawQuery ?: "").split('&')
            .filter { it.isNotEmpty() }
            .associate {
                val (k, v) = (it.split('=', limit = 2) + "").take(2)
                URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
            }
        val body: String by lazy {
            val input = exchange.requestBody
            val raw = if (exchange.requestHeaders.getFirst("Content-Encoding").equals("gzip", true)) {
                GZIPInputStream(input)
            } else input
            raw.readBytes().toString(Charsets.UTF_8)
        }
        val json: JsonObject by lazy {
            if (body.isBlank()) JsonObject() else JsonParser.parseString(body).asJsonObject
        }

        /** The token of a "Bearer x" / "GI x" header: the gateway header first, then Authorization. */
        fun token(): String? = listOf("X-Proxy-Authorization", "Authorization")
            .mapNotNull { exchange.requestHeaders.getFirst(it)?.trim() }
            .firstOrNull { it.isNotEmpty() }
            ?.substringAfterLast(' ')
    }

    private fun handle(exchange: HttpExchange) = synchronized(lock) {
        val call = Call(exchange)
        val segments = call.path.trim('/').split('/')
        val answer: Pair<Int, Any?> = try {
            when {
                call.method == "GET" && call.path == "/token" -> token(call)
                call.method == "GET" && call.path == "/realms" -> realms(call)
                call.method == "GET" && segments.size == 3 && call.path.startsWith("/cms/configs/") -> config(segments[2])
                call.method == "GET" && call.path.startsWith("/cms/routes/") -> route(call)
                call.method == "GET" && segments.size == 3 && call.path.startsWith("/cms/pages/") ->
                    pageByAlias(segments[2], call)
                call.method == "GET" && segments.size == 3 && call.path.startsWith("/cms/collections/") ->
                    collection(segments[2], call)
                call.method == "GET" && segments.size == 3 && call.path.startsWith("/content/videos/") ->
                    video(segments[2], call)
                call.method == "GET" && call.path == "/cms/recommendations/nextVideos" -> nextVideos(call)
                call.method == "GET" && call.path == "/users/me" -> me(call)
                call.method == "GET" && call.path == "/users/me/subscriptions" -> subscriptions(call)
                call.method in listOf("POST", "DELETE") && segments.size == 5 && call.path.startsWith("/users/me/favorites/") ->
                    favorite(segments[3], segments[4], call)
                call.method == "PATCH" && segments.size == 4 && call.path.startsWith("/users/me/profiles/") -> updateProfile(segments[3], call)
                call.method == "POST" && call.path == "/devices/linkingCodes" -> issueLinkingCode(call)
                call.method == "POST" && call.path == "/users/me/linking" -> linkDevice(call)
                call.method == "GET" && segments.size == 2 && segments[0] == "img" -> image(segments[1], call)
                call.method == "POST" && call.path == "/users/me/credentials" -> addCredentials(call)
                call.method == "GET" && call.path == "/entitlements/userEntitlementsSummary/me" -> entitlements(call)
                call.method == "POST" && call.path == "/users/me/subscriptions" -> createSubscription(call)
                call.method == "POST" && call.path == "/playback/v3/videoPlaybackInfo" -> playbackInfo(call)
                call.method == "GET" && segments.size in 2..3 && segments[0] == "streams" -> stream(segments[1], segments.getOrNull(2))
                call.method == "POST" && call.path == "/users/registration/registerAndLogin" -> register(call)
                call.method == "POST" && call.path == "/login" -> login(call)
                call.method == "POST" && call.path == "/logout" -> logout(call)
                call.method == "GET" && call.path == "/legal/pendingTerms" -> pendingTerms(call)
                call.method == "POST" && call.path == "/legal/consents" -> postConsents(call)
                call.method == "POST" && call.path == "/auth/marketing" -> marketing(call)
                call.method == "POST" && call.path == "/auth/exchange" -> exchangeToken(call)
                call.method == "POST" && call.path == "/user/username" -> username(call)
                call.method == "GET" && call.path == "/user/displayname_valid" -> displayNameValid(call)
                call.method == "POST" && segments.size == 6 && call.path.startsWith("/user/block/profile/") &&
                    segments[4] == "for" -> block(offender = segments[3], requester = segments[5])
                call.method == "GET" && call.path == "/posts/types" -> 200 to data.postTypes
                call.method == "POST" && call.path == "/posts" -> createPost(call)
                call.method == "PATCH" && segments.size == 2 && segments[0] == "posts" -> updatePost(segments[1], call)
                call.method == "DELETE" && segments.size == 2 && segments[0] == "posts" -> deletePost(segments[1])
                call.method == "GET" && call.path == "/search" -> search(call)
                call.method == "GET" && call.path == "/search/mention" -> mention(call)
                call.method == "POST" && call.path == "/feed" -> feed(call)
                call.method == "POST" && call.path == "/events" -> event(call)
                call.method == "GET" && segments.size in 2..3 && segments[0] == "pro" -> pro(segments, call)
                else -> error(404, "not.found", "No endpoint ${call.method} ${call.path}")
            }
        } catch (e: RuntimeException) {
            error(400, "invalid.payload", e.message ?: e.javaClass.simpleName)
        }
        val (code, body) = answer
        exchange.responseHeaders.add("x-proxy-request-id", "req-${++requestCount}")
        if (body == null) {
            exchange.sendResponseHeaders(code, -1)
        } else {
            val bytes = if (body is ByteArray) body else if (body is Typed) body.text.toByteArray() else gson.toJson(body).toByteArray()
            exchange.responseHeaders.add("Content-Type", if (body is ByteArray) "image/png" else if (body is Typed) body.type else "application/json; charset=utf-8")
            exchange.sendResponseHeaders(code, bytes.size.toLong())
            exchange.responseBody.write(bytes)
        }
    }

    /** The error list the sign-in clients parse (GIErrorListDTO); a reason code goes to the error's meta. */
    private fun error(status: Int, code: String, detail: String, reasonCode: String? = null): Pair<Int, Any?> =
        status to GIErrorListDTO(listOf(SonicErrorDTO(
            UUID.randomUUID().toString(), reasonCode?.let { SonicErrorMetaData(it) }, status.toString(), code, detail,
        )))

    private fun sessionUser(call: Call): ContentUser? =
        call.token()?.let { sessions[it] }?.let { id -> data.users.find { it.id == id } }

    private fun newSession(userId: String): String =
        UUID.randomUUID().toString().also { sessions[it] = userId }

    // ---- pro cycling ---------------------------------------------------------------------------

    /**
     * pro/{kind}: the rows of the season (year) and, when given, the category; pro/{kind}/{id}: the entry's page,
     * of the season asked for (a team's year) or else of any season.
     */
    private fun pro(segments: List<String>, call: Call): Pair<Int, Any?> {
        val entries = when (segments[1]) {
            "teams" -> data.pro.teams
            "riders" -> data.pro.riders
            "bikes" -> data.pro.bikes
            else -> return error(404, "not.found", "No pro list ${segments[1]}")
        }
        val year = call.query["year"]?.toInt()
        if (segments.size == 2) {
            val category = call.query["category"]
            return 200 to entries
                .filter { it.get("year").asInt == year && (category == null || it.get("category")?.asString == category) }
                .map { entry -> entry.deepCopy().apply { remove("page") } }
        }
        val entry = entries.firstOrNull { it.get("id").asString == segments[2] && (year == null || it.get("year").asInt == year) }
            ?: return error(404, "not.found", "No ${segments[1]} ${segments[2]}")
        return 200 to (entry.getAsJsonArray("page") ?: JsonArray())
    }

    // ---- sign-in -------------------------------------------------------------------------------

    private fun tokenAnswer(token: String): Pair<Int, Any?> =
        200 to SonicTokenResponseDTO(DataDTO(AttributeDTO(token)))

    /**
     * A known session gets a fresh token for the same user; any other caller an anonymous one. The answer
     * is also the Sonic client's JSON:API token resource.
     */
    private fun token(call: Call): Pair<Int, Any?> {
        val userId = call.token()?.let { sessions[it] } ?: ""
        val token = newSession(userId)
        val attributes = JsonObject().apply {
            addProperty("token", token)
            addProperty("realm", call.query["realm"])
            addProperty("loggedIn", userId.isNotEmpty())
        }
        return 200 to JsonObject().apply { add("data", resource("token", token, attributes)) }
    }

    /** A new account's first answer has no last login time (the app takes that as a new account). */
    private fun loginAnswer(user: ContentUser, realm: String?, firstLogin: Boolean = false): Pair<Int, Any?> {
        user.lastLoginTime = Instant.now().toString()
        val token = newSession(user.id)
        return 200 to RegisterAndLoginResponseDTO(
            RegisterAndLoginData(user.id, "token", Attributes(if (firstLogin) "" else user.lastLoginTime, realm.orEmpty(), token))
        )
    }

    private fun register(call: Call): Pair<Int, Any?> {
        val email = call.json.get("username")?.asString.orEmpty().trim()
        val password = call.json.get("password")?.asString.orEmpty()
        if (email.isEmpty() || password.isEmpty()) return error(400, "invalid.payload", "username and password needed")
        if (data.users.any { it.email.equals(email, true) }) {
            return error(409, "user.exists", "An account with this email exists")
        }
        val user = ContentUser(id = UUID.randomUUID().toString(), email = email, password = password)
        data.users.add(user)
        return loginAnswer(user, call.query["realm"], firstLogin = true)
    }

    private fun login(call: Call): Pair<Int, Any?> {
        val credentials = call.json.getAsJsonObject("credentials") ?: JsonObject()
        val social = credentials.get("idToken") ?: credentials.get("accessToken")
        val user = if (social != null && !social.isJsonNull) {
            // A sign-in provider's token: its account, created on first sign-in.
            val key = "${credentials.get("provider")?.asString ?: "Facebook"}:${social.asString}"
            data.users.find { it.email == key }
                ?: ContentUser(id = UUID.randomUUID().toString(), email = key).also { data.users.add(it) }
        } else {
            val name = credentials.get("username")?.asString.orEmpty()
            val password = credentials.get("password")?.asString.orEmpty()
            data.users.find {
                (it.email.equals(name, true) || it.username.equals(name, true)) && it.password.isNotEmpty() &&
                    it.password == password
            } ?: return error(401, "unauthorized", "Unknown user or wrong password")
        }
        return loginAnswer(user, call.query["realm"])
    }

    private fun logout(call: Call): Pair<Int, Any?> {
        call.token()?.let { sessions.remove(it) }
        return tokenAnswer(newSession(""))
    }

    // ---- legal and marketing -------------------------------------------------------------------

    /** Consents are kept per user, or per token for an anonymous session. */
    private fun consentKey(call: Call): String =
        call.token()?.let { token -> sessions[token]?.ifEmpty { token } } ?: ""

    private fun pendingTerms(call: Call): Pair<Int, Any?> {
        val given = consents[consentKey(call)].orEmpty()
        return 200 to PendingTermsDTO(data.terms.filter { it.name !in given })
    }

    private fun postConsents(call: Call): Pair<Int, Any?> {
        val consent = call.json.getAsJsonObject("consent")
        val term = consent.getAsJsonObject("source").getAsJsonObject("source").getAsJsonObject("value")
            .get("name")?.takeIf { !it.isJsonNull }?.asString
        if (data.terms.none { it.name == term }) return error(404, "not.found", "Unknown term $term")
        consents.getOrPut(consentKey(call)) { mutableMapOf() }[term!!] = consent
        return 200 to call.json
    }

    private fun marketing(call: Call): Pair<Int, Any?> {
        val optIn = call.json.getAsJsonObject("marketing_opt_in")
        val email = optIn?.get("email")?.asString.orEmpty()
        if (email.isBlank()) return error(400, "invalid.payload", "email needed")
        val tags = marketingOptIns.getOrPut(email.lowercase()) { mutableMapOf() }
        optIn.getAsJsonArray("tags")?.forEach {
            tags[it.asJsonObject.get("tag").asString] = it.asJsonObject.get("enabled").asBoolean
        }
        return 200 to null
    }

    /** A signed-in session's token exchanged for a custom token (unsigned JWT with the uid claim). */
    private fun exchangeToken(call: Call): Pair<Int, Any?> {
        val user = sessionUser(call) ?: return error(401, "unauthorized", "No signed-in session")
        val encoder = Base64.getUrlEncoder().withoutPadding()
        val header = encoder.encodeToString("""{"alg":"none","typ":"JWT"}""".toByteArray())
        val payload = JsonObject().apply {
            addProperty("uid", user.id)
            call.json.get("firebase_id")?.let { add("firebase_id", it) }
        }
        return 200 to TokenExchangeResponseDTO("$header.${encoder.encodeToString(payload.toString().toByteArray())}.")
    }

    // ---- users ---------------------------------------------------------------------------------

    private fun usernameError(code: String, message: String): Pair<Int, Any?> =
        400 to UsernameErrorResponse(UUID.randomUUID().toString(), code, message, message, 400)

    /**
     * Checks a user name; with save=true a free name is set on the caller (the session's user, else the
     * user with the given email; with neither, the name is reserved for a new account record).
     */
    private fun username(call: Call): Pair<Int, Any?> {
        val name = call.query["username"].orEmpty().trim()
        if (!usernamePattern.matches(name)) {
            return usernameError("invalid.username", "Use 3 to 30 letters, digits, '_' or '.'")
        }
        val email = call.query["email"]
        val caller = sessionUser(call) ?: email?.let { e -> data.users.find { it.email.equals(e, true) } }
        val taken = data.users.any { it !== caller && it.username.equals(name, true) }
        if (taken) {
            val suggestions = (1..20).asSequence().map { "$name$it" }
                .filter { s -> data.users.none { it.username.equals(s, true) } }.take(3).toList()
            return 200 to UsernameResponse(true, name, suggestions)
        }
        if (call.query["save"] == "true") {
            (caller ?: ContentUser(id = UUID.randomUUID().toString(), email = email.orEmpty()).also { data.users.add(it) })
                .username = name
        }
        return 200 to UsernameResponse(false, name, emptyList())
    }

    private fun displayNameValid(call: Call): Pair<Int, Any?> {
        val names = listOf(call.query["firstname"].orEmpty().trim(), call.query["lastname"].orEmpty().trim())
        // The app checks one name at a time: the other one comes empty.
        return if (names.any { it.isNotEmpty() } && names.all { it.isEmpty() || namePattern.matches(it) }) 200 to null
        else usernameError("invalid.displayname", "First and last name: 1 to 50 letters")
    }

    private fun block(offender: String, requester: String): Pair<Int, Any?> {
        if (offender == requester || listOf(offender, requester).any { id -> data.users.none { it.id == id } }) {
            return error(404, "not.found", "Unknown user")
        }
        blocks.getOrPut(requester) { mutableSetOf() }.add(offender)
        return 200 to null
    }

    /** Users the caller may see: all but those the caller blocked. */
    private fun visibleUsers(call: Call): List<ContentUser> {
        val blocked = sessionUser(call)?.let { blocks[it.id] }.orEmpty()
        return data.users.filter { it.id !in blocked && !it.username.isNullOrEmpty() }
    }

    // ---- posts ---------------------------------------------------------------------------------

    private fun checkPost(post: JsonObject): String? {
        val type = post.get("type")?.takeIf { !it.isJsonNull }?.asString
        // The listed types, and the ones the app sends outside the list: "text" for a text post, "other" for a post with no category (CategoryMapper).
        val known = data.postTypes.flatMap { t -> listOf(t.name) + t.subTypes.map { it.name } } + listOf("text", "other")
        return when {
            type == null || type !in known -> "Unknown post type $type"
            post.get("description")?.takeIf { !it.isJsonNull }?.asString.isNullOrBlank() -> "description needed"
            else -> null
        }
    }

    private fun createPost(call: Call): Pair<Int, Any?> {
        val post = call.json
        checkPost(post)?.let { return error(400, "invalid.payload", it) }
        val id = UUID.randomUUID().toString()
        post.addProperty("_id", id)
        post.addProperty("author", sessionUser(call)?.id)
        post.addProperty("createdAt", Instant.now().toString())
        data.posts.add(post)
        // As the backend does: the stored post's document at once, and its author's post count.
        val store = FirebaseFirestore.forProject(EnvironmentUrls.FIREBASE_PROJECT_ID)
        ContentDocuments.write(store, emptyList(), listOf(post)) { card(it, "en") }
        ContentDocuments.countPosts(store, post.text("author"), data.posts)
        return 201 to CreatedPostSuccessfullyResponseDTO(id)
    }

    private fun updatePost(id: String, call: Call): Pair<Int, Any?> {
        val post = data.posts.find { it.get("_id")?.asString == id } ?: return error(404, "not.found", "No post $id")
        // An edit sends the kind of the post's card ("post", card()), which keeps the upload type the post was stored with.
        fun cardKind(k: String, v: JsonElement) = k == "type" && v.isJsonPrimitive && v.asString == "post"
        val changed = post.deepCopy().apply { call.json.entrySet().forEach { (k, v) -> if (k != "_id" && !cardKind(k, v)) add(k, v) } }
        checkPost(changed)?.let { return error(400, "invalid.payload", it) }
        changed.addProperty("updatedAt", Instant.now().toString())
        data.posts[data.posts.indexOf(post)] = changed
        // The post's own document (ContentDocuments) takes the new texts as its card holds them; the rest stays.
        val document = FirebaseFirestore.forProject(EnvironmentUrls.FIREBASE_PROJECT_ID).collection("posts").document(id)
        document.get().result.takeIf { it.exists() }?.let { stored ->
            document.update(card(changed, stored.get("language") as? String ?: "en").filterKeys { it == "title" || it == "description" })
        }
        return 200 to null
    }

    private fun deletePost(id: String): Pair<Int, Any?> {
        val post = data.posts.find { it.get("_id")?.asString == id } ?: return error(404, "not.found", "No post $id")
        data.posts.remove(post)
        val store = FirebaseFirestore.forProject(EnvironmentUrls.FIREBASE_PROJECT_ID)
        (feeds + "posts").forEach { store.collection(it).document(id).delete() }
        ContentDocuments.countPosts(store, post.text("author"), data.posts)
        return 200 to null
    }

    private fun JsonObject.text(key: String): String? = get(key)?.takeIf { !it.isJsonNull }?.asString

    /**
     * Prepares the requested user's feed (any session, a guest's too): the newest posts of authors they did not block
     * (of the filter's type, its id "_re" + the type as the app's PrefixFilter makes it, or with the filter's hashtag;
     * "_latest_" is the home feed of all types), older than the card the app shows last
     * (prevOldest, a post id), paged; the page goes into the user's feed in the project's Firestore
     * (profiles/<uid>/<filter>Feed, a card per post, ordered by pushDate), where the app's feed pages read it.
     */
    private fun feed(call: Call): Pair<Int, Any?> {
        val session = sessionUserId(call) ?: return error(401, "unauthorized", "No session")
        val request = call.json
        val userId = request.text("userID") ?: session
        val blocked = blocks[userId].orEmpty()
        val before = request.text("prevOldest").takeUnless { request.get("forceLatest")?.asBoolean == true }
            ?.let { id -> data.posts.find { it.text("_id") == id }?.text("createdAt") ?: "" }
        val filter = request.text("filter") ?: LATEST
        val limit = request.get("limit")?.takeIf { !it.isJsonNull }?.asInt ?: PAGE_SIZE
        val posts = data.posts
            .filter { it.text("author") !in blocked }
            .filter { when (filter) { LATEST -> true; UPLOADS -> it.text("author") == userId; else -> it.text("type") == app.filters2.PrefixFilter(filter).toDisplayFilter() || filter in hashtags(it).mapNotNull { tag -> tag.title } } }
            .sortedByDescending { it.text("createdAt").orEmpty() }
            .filter { before == null || it.text("createdAt").orEmpty() < before }
            .take(limit)
        val feed = FirebaseFirestore.forProject(EnvironmentUrls.FIREBASE_PROJECT_ID).collection("profiles").document(userId)
            .collection(filter + "Feed")
        // A first page replaces the feed's cards (those of a blocked rider or of a deleted post leave it).
        if (before == null) feed.get().result.documents.filter { card -> posts.none { it.text("_id") == card.id } }.forEach { it.reference.delete() }
        feeds += feed.path
        posts.forEach { feed.document(it.text("_id")!!).set(card(it, request.text("lang") ?: "en")) }
        // Start wrote the documents of content.json's users and posts: the page's posts and the users made since will do.
        ContentDocuments.write(feed.firestore, data.users.drop(startUsers), posts) { card(it, request.text("lang") ?: "en") }
        return 200 to JsonArray().apply { posts.forEach { add(it) } }
    }

    /**
     * A stored post as the feed's card document: the fields the app's feed parser reads, texts under the language asked;
     * a member's post is a "post" card (the app's PostType.POST), whatever its upload type.
     */
    private fun card(post: JsonObject, language: String): Map<String, Any?> {
        val author = data.users.find { it.id == post.text("author") }
        val created = Timestamp(Date.from(Instant.parse(post.text("createdAt"))))
        return mapOf(
            "_id" to post.text("_id"), "type" to "post", "language" to language,
            "title" to mapOf(language to post.text("title")), "description" to mapOf(language to post.text("description")),
            "user" to mapOf("firebaseID" to author?.id, "username" to author?.username, "profileImg" to author?.profileImg,
                "tourmalet_user_type" to author?.userType),
            "created" to created, "last_modified" to created, "pushDate" to created, "total_comments" to 0L,
            "media" to post.getAsJsonArray("media")?.map { it.asJsonObject }?.map { media(it) }.orEmpty(),
            "hashtags" to hashtags(post).map { mapOf("name" to it.title, "display_name" to it.title) },
        )
    }

    /** The stored hashtags that a post names by id. */
    private fun hashtags(post: JsonObject) =
        post.getAsJsonArray("hashtags")?.mapNotNull { id -> data.hashtags.find { it.id == id.asString } }.orEmpty()

    /** A stored post's media item as a card holds it: its mime type and its picture on this server. */
    private fun media(item: JsonObject): Map<String, Any?> {
        val type = item.text("type").orEmpty()
        return mapOf("type" to if ("/" in type) type else if (type == "video") "video/mp4" else "image/jpeg",
            "url" to EnvironmentUrls.LOCAL_SERVER + "img/" + item.text("name"))
    }

    private fun event(call: Call): Pair<Int, Any?> {
        events.add(JsonParser.parseString(call.body))
        return 200 to JsonObject()
    }

    // ---- search --------------------------------------------------------------------------------

    private fun <T> page(items: List<T>, page: Int?): List<T> =
        if (page == null) items.take(PAGE_SIZE) else items.drop(page * PAGE_SIZE).take(PAGE_SIZE)

    /** Search over the stored users, posts, videos and hashtags; cat narrows it to one category. */
    private fun search(call: Call): Pair<Int, Any?> {
        val q = call.query["q"].orEmpty().trim()
        if (q.isEmpty()) return error(400, "invalid.parameter", "q needed")
        val cat = call.query["cat"].orEmpty()
        val page = call.query["page"]?.toIntOrNull()
        fun wanted(category: String) = cat.isEmpty() || cat == category
        fun String?.hit() = this?.contains(q, ignoreCase = true) == true

        val users = visibleUsers(call).filter { it.username.hit() || it.first.hit() || it.last.hit() }.map {
            UserResultResponse(it.id, it.profileImg, it.username!!, it.userType, UserDisplayNameResult(it.first, it.last))
        }
        val posts = data.posts.filter { it.text("title").hit() || it.text("description").hit() }.map {
            val image = it.getAsJsonArray("media")?.firstOrNull()?.asJsonObject?.text("name")
            PostSearchResponse(it.text("_id")!!, it.text("title").orEmpty(), it.text("description"), image)
        }
        fun videos(section: String) = data.videos
            .filter { it.section == section && (it.title.hit() || it.description.hit()) }
            .map { SonicResponse(it.id, it.alternateId, it.image, it.title, it.description, it.subtext) }
        val hashtags = data.hashtags.filter { it.title.hit() }
        return 200 to SearchResultDataResponse(
            SearchResultResponse(
                page(users, page).takeIf { wanted("user") },
                page(posts, page).takeIf { wanted("post") },
                page(videos("race"), page).takeIf { wanted("race") },
                page(videos("plus"), page).takeIf { wanted("plus") },
                page(hashtags, page).takeIf { wanted("hashtag") },
            ),
            null,
        )
    }

    /** Users whose name starts with q, for @-mentions. */
    private fun mention(call: Call): Pair<Int, Any?> {
        val q = call.query["q"].orEmpty().trim().removePrefix("@")
        val items = visibleUsers(call).filter { it.username!!.startsWith(q, ignoreCase = true) }
            .take(PAGE_SIZE).map { MentionResponse(it.id, it.username, it.profileImg, it.userType) }
        return 200 to MentionsResponseBody(items)
    }

    // ---- Sonic content (JSON:API) --------------------------------------------------------------

    private fun resource(type: String, id: String, attributes: JsonObject, relationships: JsonObject? = null) =
        JsonObject().apply {
            addProperty("type", type)
            addProperty("id", id)
            add("attributes", attributes)
            relationships?.let { add("relationships", it) }
        }

    private fun ref(type: String, id: String) = JsonObject().apply { addProperty("type", type); addProperty("id", id) }

    private fun toMany(refs: List<JsonObject>) = JsonObject().apply { add("data", JsonArray().apply { refs.forEach { add(it) } }) }

    private fun toOne(ref: JsonObject) = JsonObject().apply { add("data", ref) }

    private fun document(data: JsonElement, included: Collection<JsonObject> = emptyList()) = JsonObject().apply {
        add("data", data)
        if (included.isNotEmpty()) add("included", JsonArray().apply { included.forEach { add(it) } })
    }

    private fun component(template: String, templateId: String? = null) = JsonObject().apply {
        addProperty("id", template)
        addProperty("templateId", templateId ?: template)
    }

    /** The user id of the session token ("" for an anonymous session, null for none). */
    private fun sessionUserId(call: Call): String? = call.token()?.let { sessions[it] }

    private fun activeSubscriptions(userId: String?): List<ContentSubscription> {
        val now = Instant.now()
        return data.subscriptions.filter {
            it.user == userId && Instant.parse(it.start) <= now && now < Instant.parse(it.end)
        }
    }

    private fun playbackAllowed(video: ContentVideo, userId: String?): Boolean =
        "free" in video.packages || activeSubscriptions(userId).any { it.packageId in video.packages }

    private fun findVideo(id: String) = data.videos.find { it.id == id || it.alternateId == id }

    private fun videoResource(video: ContentVideo, userId: String?) = resource("video", video.id, JsonObject().apply {
        addProperty("name", video.title)
        addProperty("alternateId", video.alternateId)
        addProperty("description", video.description)
        addProperty("secondaryTitle", video.subtext)
        addProperty("videoDuration", video.duration)
        add("packages", gson.toJsonTree(video.packages))
        addProperty("playbackAllowed", playbackAllowed(video, userId))
        addProperty("isFavorite", video.id in data.favorites[userId].orEmpty())
    }, JsonObject().apply { add("routes", toMany(listOf(ref("route", "video:${video.id}")))) })

    /** The route that opens a stored video: /videos/ and its alternate id. */
    private fun videoRoute(video: ContentVideo) = resource("route", "video:${video.id}", JsonObject().apply {
        addProperty("url", "/videos/${video.alternateId}")
        addProperty("canonical", true)
    })

    /** page[items.size] and page[items.number] (from 1) of the query, defaulting to all items. */
    private fun <T> itemsPage(items: List<T>, call: Call): Pair<List<T>, JsonObject> {
        val size = call.query["page[items.size]"]?.toIntOrNull()?.takeIf { it > 0 } ?: maxOf(items.size, 1)
        val number = call.query["page[items.number]"]?.toIntOrNull()?.takeIf { it > 0 } ?: 1
        val meta = JsonObject().apply {
            addProperty("itemsCurrentPage", number)
            addProperty("itemsPageSize", size)
            addProperty("itemsTotalPages", maxOf(1, (items.size + size - 1) / size))
        }
        return items.drop((number - 1) * size).take(size) to meta
    }

    /** A collection with its (paged) items, each item's video going to [included]. */
    private fun collectionResource(
        collection: ContentCollection, call: Call, included: MutableMap<String, JsonObject>, paged: Boolean,
    ): JsonObject {
        val userId = sessionUserId(call)
        // The my-list collection lists the session user's favourites.
        val ids = if (collection.alias == "my-list") data.favorites[userId].orEmpty() else collection.videos
        val videos = ids.mapNotNull { findVideo(it) }
        val (shown, meta) = if (paged) itemsPage(videos, call) else videos to null
        val items = shown.map { video ->
            val itemId = "${collection.id}:${video.id}"
            included["video/${video.id}"] = videoResource(video, userId)
            included["route/video:${video.id}"] = videoRoute(video)
            included["collectionItem/$itemId"] = resource(
                "collectionItem", itemId, JsonObject(),
                JsonObject().apply { add("video", toOne(ref("video", video.id))) },
            )
            ref("collectionItem", itemId)
        }
        return resource("collection", collection.id, JsonObject().apply {
            addProperty("alias", collection.alias)
            addProperty("name", collection.alias)
            addProperty("title", collection.title)
            addProperty("description", collection.description)
            add("component", component(collection.template, collection.templateId))
        }, JsonObject().apply { add("items", toMany(items)) }).apply { meta?.let { add("meta", it) } }
    }

    /** A page whose items are its stored collections (paged by page[items.*]), with all of them included. */
    private fun pageResource(page: ContentPage, call: Call, included: MutableMap<String, JsonObject>): JsonObject {
        val collections = page.collections.mapNotNull { id -> data.collections.find { it.id == id } }
        val items = itemsPage(collections, call).first.map { collection ->
            val itemId = "${page.id}:${collection.id}"
            included["collection/${collection.id}"] = collectionResource(collection, call, included, paged = false)
            included["pageItem/$itemId"] = resource(
                "pageItem", itemId, JsonObject().apply { addProperty("title", collection.title) },
                JsonObject().apply { add("collection", toOne(ref("collection", collection.id))) },
            )
            ref("pageItem", itemId)
        }
        return resource("page", page.id, JsonObject().apply {
            addProperty("alias", page.alias)
            addProperty("name", page.name)
            addProperty("title", page.title)
            addProperty("description", page.description)
            addProperty("state", "published")
            add("component", component(page.template))
        }, JsonObject().apply { add("items", toMany(items)) })
    }

    private fun sonicNotFound(what: String) = error(404, "not.found", "No $what")

    /** The realms of the brand asked for; each points the client at this server. */
    private fun realms(call: Call): Pair<Int, Any?> {
        val brand = call.query["filter[brand]"]
        val realms = data.realms.filter { brand == null || it.text("brand") == brand }.map { realm ->
            val attributes = realm.deepCopy().apply {
                remove("id")
                addProperty("sonicBaseUrl", EnvironmentUrls.LOCAL_SERVER)
            }
            resource("realm", realm.text("id")!!, attributes)
        }
        return 200 to document(JsonArray().apply { realms.forEach { add(it) } })
    }

    /** A stored config by name or alias; its config object is sent as the JSON string the model reads. */
    private fun config(name: String): Pair<Int, Any?> {
        val config = data.configs.find { it.text("name") == name || it.text("alias") == name }
            ?: return sonicNotFound("config $name")
        val attributes = config.deepCopy().apply {
            remove("id")
            add("config", config.get("config"))
        }
        return 200 to document(resource("config", config.text("id")!!, attributes))
    }

    /** A route (the path after /cms/routes) resolves to the stored page of that URL. */
    private fun route(call: Call): Pair<Int, Any?> {
        val url = call.path.removePrefix("/cms/routes").trimEnd('/').ifEmpty { "/" }
        val page = data.pages.find { it.url == url } ?: return sonicNotFound("route $url")
        val included = linkedMapOf<String, JsonObject>()
        included["page/${page.id}"] = pageResource(page, call, included)
        val route = resource("route", "route:${page.id}", JsonObject().apply {
            addProperty("url", page.url)
            addProperty("canonical", true)
        }, JsonObject().apply { add("target", toOne(ref("page", page.id))) })
        return 200 to document(route, included.values)
    }

    private fun pageByAlias(alias: String, call: Call): Pair<Int, Any?> {
        val page = data.pages.find { it.alias == alias } ?: return sonicNotFound("page $alias")
        val included = linkedMapOf<String, JsonObject>()
        val resource = pageResource(page, call, included)
        return 200 to document(resource, included.values)
    }

    private fun collection(id: String, call: Call): Pair<Int, Any?> {
        val collection = data.collections.find { it.id == id || it.alias == id } ?: return sonicNotFound("collection $id")
        val included = linkedMapOf<String, JsonObject>()
        val resource = collectionResource(collection, call, included, paged = true)
        return 200 to document(resource, included.values)
    }

    private fun video(id: String, call: Call): Pair<Int, Any?> {
        val video = findVideo(id) ?: return sonicNotFound("video $id")
        return 200 to document(videoResource(video, sessionUserId(call)), listOf(videoRoute(video)))
    }

    /**
     * The videos that follow videoId in natural order (the only algorithm served): those after it in the collection
     * that collectionId names, or else in each stored collection that holds it; page[size] of them, all when not given.
     */
    private fun nextVideos(call: Call): Pair<Int, Any?> {
        val video = findVideo(call.query["videoId"].orEmpty()) ?: return sonicNotFound("video ${call.query["videoId"]}")
        val algorithm = call.query["algorithm"] ?: "naturalOrder"
        if (algorithm != "naturalOrder") return error(400, "invalid.parameter", "Unknown algorithm $algorithm")
        val collections = call.query["collectionId"]?.let { id ->
            listOf(data.collections.find { it.id == id || it.alias == id } ?: return sonicNotFound("collection $id"))
        } ?: data.collections.filter { video.id in it.videos }
        val next = collections.flatMap { it.videos.dropWhile { id -> id != video.id }.drop(1) }
            .distinct().filter { it != video.id }.mapNotNull { findVideo(it) }
        val shown = next.take(call.query["page[size]"]?.toIntOrNull()?.takeIf { it > 0 } ?: next.size)
        val userId = sessionUserId(call)
        return 200 to document(JsonArray().apply { shown.forEach { add(videoResource(it, userId)) } }, shown.map { videoRoute(it) })
    }

    /** The user of the session token: a stored user, or an anonymous one for an anonymous session. */
    private fun me(call: Call): Pair<Int, Any?> {
        val token = call.token()
        val userId = token?.let { sessions[it] } ?: return error(401, "unauthorized", "No session")
        val user = data.users.find { it.id == userId }
        val attributes = JsonObject().apply {
            addProperty("anonymous", user == null)
            addProperty("username", user?.username)
            addProperty("firstName", user?.first)
            addProperty("lastName", user?.last)
            val languages = profileLanguages[user?.id ?: "anonymous:$token"] ?: listOf("en")
            add("derivedLanguageTags", gson.toJsonTree(languages))
            add("clientTranslationLanguageTags", gson.toJsonTree(languages))
            add("packages", gson.toJsonTree(listOf("free") + activeSubscriptions(user?.id).map { it.packageId }))
            addProperty("realm", data.realms.firstOrNull()?.text("id"))
        }
        return 200 to document(resource("user", user?.id ?: "anonymous:$token", attributes))
    }

    // ---- the user's profile and device linking ----------------------------------------------------

    /** The preferred language tags set on each user's profile, by user id (the profile's id: one profile a user). */
    private val profileLanguages = mutableMapOf<String, List<String>>()

    /**
     * Sets the preferred languages of the session user's profile (the app's language); users/me then answers them as
     * the user's languages. Another id is no profile of this user.
     */
    private fun updateProfile(id: String, call: Call): Pair<Int, Any?> {
        val token = call.token()
        val userId = token?.let { sessions[it] } ?: return error(401, "unauthorized", "No session")
        val owner = data.users.find { it.id == userId }?.id ?: "anonymous:$token"
        if (id != owner) return sonicNotFound("profile $id")
        val tags = call.json.getAsJsonObject("data")?.getAsJsonObject("attributes")?.getAsJsonArray("preferredLanguageTags")
            ?.map { it.asString }?.filter { it.isNotBlank() }
        if (tags.isNullOrEmpty()) return error(400, "invalid.payload", "preferredLanguageTags needed")
        profileLanguages[owner] = tags
        return 200 to document(resource("profile", id, JsonObject().apply { add("preferredLanguageTags", gson.toJsonTree(tags)) }))
    }

    /** A code issued to a device (a television that signs in by a member's phone), until it expires or a member approves it. */
    private class LinkingCode(val device: String, val expires: Instant, var approvedBy: String? = null)

    private val linkingCodes = mutableMapOf<String, LinkingCode>()

    /** A device asks for a code to show: six letters and digits, held for 15 minutes; answered as a linkingCode resource. */
    private fun issueLinkingCode(call: Call): Pair<Int, Any?> {
        val device = call.json.text("deviceId")?.ifBlank { null } ?: return error(400, "invalid.payload", "deviceId needed")
        val alphabet = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789"
        var code: String
        do code = (1..6).map { alphabet.random() }.joinToString("") while (code in linkingCodes)
        linkingCodes[code] = LinkingCode(device, Instant.now().plusSeconds(15 * 60))
        return 200 to document(resource("linkingCode", code, JsonObject().apply {
            addProperty("linkingCode", code)
            addProperty("targetUrl", EnvironmentUrls.LOCAL_SERVER + "link")
        }))
    }

    /**
     * The signed-in member approves the code their device shows, linking the device to them: a code never issued,
     * or one already approved, is refused as invalid.code (the app's error mapping tells them apart by the detail),
     * an old one as code.expired.
     */
    private fun linkDevice(call: Call): Pair<Int, Any?> {
        val user = sessionUser(call) ?: return error(401, "unauthorized", "No signed-in session")
        val held = linkingCodes[call.json.text("linkingCode").orEmpty().trim()]
            ?: return error(400, "invalid.code", "No such linking code")
        if (held.approvedBy != null) return error(400, "invalid.code", "Linking code already approved")
        if (Instant.now() >= held.expires) return error(400, "code.expired", "Linking code expired")
        held.approvedBy = user.id
        return 204 to null
    }

    /**
     * Sets the username/password credentials of the session's user (added, or updated with addProvider
     * false) and signs them in anew. The password rule is the app's own (EmailPasswordValidator): not blank.
     */
    private fun addCredentials(call: Call): Pair<Int, Any?> {
        val user = sessionUser(call) ?: return error(401, "unauthorized", "No signed-in session")
        val username = call.json.text("username").orEmpty().trim()
        val password = call.json.text("password").orEmpty()
        if (username.isEmpty()) return error(400, "invalid.payload", "username needed")
        if (data.users.any { it !== user && (it.username.equals(username, true) || it.email.equals(username, true)) }) {
            return error(409, "user.exists", "The username $username is taken")
        }
        if (password.isBlank()) {
            return error(400, "invalid.password", "The password does not meet the rules", "complexity.not.met")
        }
        user.username = username
        user.password = password
        return loginAnswer(user, data.realms.firstOrNull()?.text("id"))
    }

    private fun entitlements(call: Call): Pair<Int, Any?> {
        val userId = sessionUserId(call) ?: return error(401, "unauthorized", "No session")
        val now = Instant.now()
        val own = data.subscriptions.filter { it.user == userId && Instant.parse(it.start) <= now }
        val attributes = JsonObject().apply {
            addProperty("hasActiveAcquiredCapabilities", own.any { now < Instant.parse(it.end) })
            addProperty("hasExpiredAcquiredCapabilities", own.any { now >= Instant.parse(it.end) })
            add("adStrategies", JsonArray())
        }
        return 200 to document(resource("userEntitlementsSummary", "me:$userId", attributes))
    }

    /** Adds (POST) or removes (DELETE) a stored video on the signed-in user's My list. */
    private fun favorite(type: String, id: String, call: Call): Pair<Int, Any?> {
        val userId = sessionUserId(call)?.ifEmpty { null } ?: return error(401, "unauthorized", "No signed-in session")
        val video = findVideo(id)?.takeIf { type == "videos" } ?: return sonicNotFound("$type $id")
        val own = data.favorites.getOrPut(userId) { mutableListOf() }
        if (call.method == "DELETE") own.remove(video.id) else if (video.id !in own) own.add(video.id)
        return 204 to null
    }

    /** A store purchase registered as the signed-in user's subscription to the price plan it names (30 days from now). */
    private fun createSubscription(call: Call): Pair<Int, Any?> {
        val userId = sessionUserId(call)?.ifEmpty { null } ?: return error(401, "unauthorized", "No signed-in session")
        val body = call.json.getAsJsonObject("data")
        val plan = body.getAsJsonObject("relationships").getAsJsonObject("pricePlan").getAsJsonObject("data").text("id")!!
        val token = body.getAsJsonObject("attributes").getAsJsonObject("paymentInfo").getAsJsonObject("iap").text("token")
        if (token.isNullOrBlank()) return error(400, "invalid.payload", "purchase token needed")
        // A purchase already registered (its token) answers its subscription again, as one purchase is one subscription.
        val known = data.subscriptions.firstOrNull { it.user == userId && it.token == token }
        val start = Instant.now()
        val subscription = known ?: ContentSubscription(userId, plan, start.toString(), start.plus(java.time.Duration.ofDays(30)).toString(), token)
            .also { data.subscriptions = data.subscriptions + it }
        val attributes = JsonObject().apply { addProperty("status", "ACTIVE"); addProperty("startDate", subscription.start) }
        val id = "$userId:${subscription.packageId}:${data.subscriptions.indexOf(subscription) + 1}"
        return (if (known == null) 201 else 200) to document(resource("subscription", id, attributes))
    }

    /** The stream of a stored video, for sessions whose packages may play it. */
    private fun playbackInfo(call: Call): Pair<Int, Any?> {
        val userId = sessionUserId(call) ?: return error(401, "unauthorized", "No session")
        val video = findVideo(call.json.text("videoId").orEmpty()) ?: return sonicNotFound("video")
        if (!playbackAllowed(video, userId)) return error(403, "access.denied.missingpackage", "No package that plays ${video.id}")
        val stream = JsonObject().apply {
            addProperty("type", "hls")
            addProperty("url", "${EnvironmentUrls.LOCAL_SERVER}streams/${video.alternateId}.m3u8")
            addProperty("provider", "local")
        }
        val attributes = JsonObject().apply {
            add("streaming", JsonArray().apply { add(stream) })
            addProperty("reportProgressInterval", 60)
        }
        return 200 to document(resource("videoPlaybackInfo", video.id, attributes))
    }

    /** A text body served with its own media type (the HLS streams' playlists and segments). */
    private class Typed(val type: String, val text: String)

    /**
     * The HLS stream that a stored video's playback info names (streams/<alternateId>.m3u8): a VOD playlist of
     * 10-second segments spanning the video's duration. The server holds no media, so each segment
     * (streams/<alternateId>/<n>.vtt) is a WebVTT text segment whose cue is the video's title.
     */
    private fun stream(name: String, segment: String?): Pair<Int, Any?> {
        val video = findVideo(name.removeSuffix(".m3u8")) ?: return sonicNotFound("stream $name")
        val durationMs = (video.duration ?: 10_000).toLong()
        val count = maxOf(1L, (durationMs + 9_999) / 10_000).toInt()
        if (segment != null) {
            val n = segment.removeSuffix(".vtt").toIntOrNull()?.takeIf { it in 0 until count } ?: return sonicNotFound("segment $segment")
            val start = n * 10L
            fun time(s: Long) = "%02d:%02d:%02d.000".format(s / 3600, s / 60 % 60, s % 60)
            return 200 to Typed("text/vtt", "WEBVTT\n\n${time(start)} --> ${time(start + 10)}\n${video.title}\n")
        }
        val playlist = StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n#EXT-X-PLAYLIST-TYPE:VOD\n")
        repeat(count) { n ->
            val seconds = if (n < count - 1) 10.0 else (durationMs - n * 10_000L).coerceAtLeast(1L) / 1000.0
            playlist.append("#EXTINF:%.3f,\n${video.alternateId}/$n.vtt\n".format(java.util.Locale.ROOT, seconds))
        }
        return 200 to Typed("application/vnd.apple.mpegurl", playlist.append("#EXT-X-ENDLIST\n").toString())
    }

    /**
     * The signed-in user's stored subscriptions, JSON:API style as SubscriptionsResponseDTO reads them: each names
     * its price plan and product (the stored package) and is ACTIVE between its start and end, else EXPIRED; with
     * include=product the products come along, their alias being the package; with include=paymentMethod, the Google Play
     * payment method of the store purchases.
     */
    private fun subscriptions(call: Call): Pair<Int, Any?> {
        val userId = sessionUserId(call)?.ifEmpty { null } ?: return error(401, "unauthorized", "No signed-in session")
        val now = Instant.now()
        val own = data.subscriptions.filter { it.user == userId }
        fun rel(type: String, id: String) = JsonObject().apply { add("data", ref(type, id)) }
        val items = own.mapIndexed { i, sub ->
            val active = Instant.parse(sub.start) <= now && now < Instant.parse(sub.end)
            resource("subscription", "$userId:${sub.packageId}:$i", JsonObject().apply {
                addProperty("startDate", sub.start)
                addProperty("nextRenewalDate", sub.end)
                addProperty("status", if (active) "ACTIVE" else "EXPIRED")
                addProperty("provider", "iap")
                // A store purchase (registered with its token) is an in-app one, paid through Google Play.
                if (sub.token != null) addProperty("type", "IAP")
            }, JsonObject().apply {
                add("pricePlan", rel("pricePlan", sub.packageId))
                add("product", rel("product", sub.packageId))
                add("paymentMethod", rel("paymentMethod", if (sub.token != null) "google" else "iap"))
            })
        }
        val include = call.query["include"].orEmpty().split(',')
        val methods = if ("paymentMethod" in include && own.any { it.token != null }) {
            listOf(resource("paymentMethod", "google", JsonObject().apply { addProperty("provider", "google") }, JsonObject()))
        } else emptyList()
        val products = if ("product" in include) {
            own.map { it.packageId }.distinct().map { pkg ->
                resource("product", pkg, JsonObject().apply { addProperty("alias", pkg); addProperty("name", pkg) },
                    JsonObject().apply {
                        add("pricePlan", rel("pricePlan", pkg)); add("product", rel("product", pkg))
                        add("paymentMethod", rel("paymentMethod", "iap"))
                    })
            }
        } else emptyList()
        return 200 to JsonObject().apply {
            add("data", JsonArray().apply { items.forEach { add(it) } })
            add("included", JsonArray().apply { (products + methods).forEach { add(it) } })
        }
    }

    /**
     * An image (the content's media are served under img/<id>): a plain solid placeholder, as wide as the w the
     * client asks for (320 by default) at 16:9, its grey shade taken from the id so that different media differ.
     */
    private fun image(id: String, call: Call): Pair<Int, Any?> {
        val width = (call.query["w"]?.toIntOrNull() ?: 320).coerceIn(1, 2048)
        val height = maxOf(1, width * 9 / 16)
        val shade = (0x40 + Math.floorMod(id.hashCode(), 0x80)).toByte()
        val row = ByteArray(1 + width * 3) { if (it == 0) 0 else shade }
        val pixels = ByteArray(row.size * height).also { out -> repeat(height) { row.copyInto(out, it * row.size) } }
        fun chunk(type: String, content: ByteArray): ByteArray {
            val body = type.toByteArray() + content
            val crc = CRC32().apply { update(body) }.value.toInt()
            return java.nio.ByteBuffer.allocate(body.size + 8).putInt(content.size).put(body).putInt(crc).array()
        }
        val header = java.nio.ByteBuffer.allocate(13).putInt(width).putInt(height)
            .put(8).put(2).put(0).put(0).put(0).array()
        val deflater = Deflater().apply { setInput(pixels); finish() }
        val compressed = java.io.ByteArrayOutputStream().apply {
            val buffer = ByteArray(8192)
            while (!deflater.finished()) write(buffer, 0, deflater.deflate(buffer))
        }.toByteArray()
        val png = byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 13, 10, 26, 10) +
            chunk("IHDR", header) + chunk("IDAT", compressed) + chunk("IEND", ByteArray(0))
        return 200 to png
    }
}
