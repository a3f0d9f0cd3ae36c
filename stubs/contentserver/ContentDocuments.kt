// Part of the content API stand-in (ContentServer): the Firestore documents that the backend keeps for the stored
// users, posts and races (profiles/<uid>, publicprofiles/<uid>, posts/<id>, races/<id> with each race tab's
// documents under races/<id>/<tab id>), written into the Firestore stand-in when the
// server starts, as a post is stored and as it writes the feed cards (users made since); a public profile's
// stats.total_posts follows its user's stored posts. A document that is already there is left as it
// is, so what the app wrote to it stays (an edited post's texts alone are updated: ContentServer.updatePost). As the
// backend does, a change that the app makes to a private profile's name, bio, user name or links is copied to that
// user's public profile; a post's reactions (posts/<id>/votes) keep its voting.counts, and their voters' names, in step.
package contentserver

import android.os.Looper
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.QuerySnapshot
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import java.time.Instant
import java.util.Date
import java.util.concurrent.Executors

internal object ContentDocuments {

    /** The private profile's fields that its public profile shows too. */
    private val publicFields = listOf("username", "bio", "displayName", "links")
    /** The stores whose private profiles are followed, and each private profile's [publicFields] as last seen. */
    private val followed = mutableSetOf<FirebaseFirestore>()
    private val seen = mutableMapOf<String, Map<String, Any?>>()
    /** The stores whose post reactions are counted, and each reaction's kind as last seen, by its document's path. */
    private val counted = mutableSetOf<FirebaseFirestore>()
    private val reactions = mutableMapOf<String, String>()
    private val reactionPath = Regex("posts/[^/]+/votes/[^/]+")

    /** Writes the missing documents of [users] and [posts]; [card] gives a post's fields as its feed card holds them. */
    fun write(store: FirebaseFirestore, users: List<ContentUser>, posts: List<JsonObject>, card: (JsonObject) -> Map<String, Any?>) {
        // Firestore tells its listeners on the main thread: the profiles are followed once the device has one.
        if (Looper.getMainLooper() != null && followed.add(store)) store.collection("profiles").addSnapshotListener { profiles, _ ->
            profiles?.documents?.forEach { profile ->
                val fields = publicFields.filter { profile.contains(it) }.associateWith { profile.get(it) }
                val before = seen.put(profile.id, fields) ?: return@forEach
                val changed = fields.filter { (field, value) -> before[field] != value }
                val public = store.collection("publicprofiles").document(profile.id)
                if (changed.isNotEmpty() && public.get().result.exists()) public.update(changed)
            }
        }
        // The backend's trigger runs on a thread of its own, from the start.
        if (counted.add(store)) store.collectionGroup("votes").whereEqualTo("type", "like")
            .addSnapshotListener(Executors.newSingleThreadExecutor { Thread(it, "vote trigger").apply { isDaemon = true } }) { votes, _ ->
                votes?.let { countReactions(store, it) }
            }
        users.forEach { user ->
            val name = mapOf("first" to user.first, "last" to user.last)
            create(store, "profiles", user.id, mapOf("_id" to user.id, "email" to user.email, "username" to user.username,
                "profileImg" to user.profileImg, "displayName" to name, "hasCompletedProfile" to true))
            // A new public profile carries what the private one holds already (the name given at sign-up).
            val profile = store.collection("profiles").document(user.id).get().result
            create(store, "publicprofiles", user.id, mapOf("_id" to user.id, "username" to user.username,
                "profileImg" to user.profileImg, "bio" to "", "tourmalet_user_type" to user.userType, "displayName" to name,
                "created" to Timestamp.now(),
                "stats" to mapOf("followers" to 0, "following" to 0,
                    "total_posts" to posts.count { author(it) == user.id })) +
                publicFields.filter { profile.contains(it) }.associateWith { profile.get(it) })
        }
        posts.forEach { post -> create(store, "posts", post.get("_id").asString, card(post) + ("status" to "approved")) }
    }

    /** As the backend does when a post is stored or deleted: its author's public profile counts the author's [posts]. */
    fun countPosts(store: FirebaseFirestore, author: String?, posts: List<JsonObject>) {
        val profile = store.collection("publicprofiles").document(author ?: return)
        if (profile.get().result.exists()) profile.update("stats.total_posts", posts.count { author(it) == author })
    }

    private fun author(post: JsonObject) = post.get("author")?.takeIf { !it.isJsonNull }?.asString

    /**
     * As the backend's vote trigger does: a reaction added to, changed on or taken from a post (posts/<id>/votes/<vote>,
     * type like) sets the post's voting.counts of the kinds concerned to its reactions' tally, and a new reaction's
     * voter (the app writes the firebaseID alone) gets the user name, picture and type of the voter's public profile.
     */
    private fun countReactions(store: FirebaseFirestore, votes: QuerySnapshot) {
        val now = votes.documents.filter { it.reference.path.matches(reactionPath) }
            .associate { it.reference.path to (it.get("subtype") as? String ?: "like") }
        val changed = (now.keys + reactions.keys).filter { now[it] != reactions[it] }
        changed.groupBy { it.split("/")[1] }.forEach { (post, paths) ->
            val tally = now.filterKeys { it.startsWith("posts/$post/") }.values.groupingBy { it }.eachCount()
            val kinds = paths.flatMap { listOfNotNull(now[it], reactions[it]) }.distinct()
            val document = store.collection("posts").document(post)
            if (document.get().result.exists()) document.update(kinds.associate { "voting.counts.$it" to (tally[it] ?: 0) })
        }
        votes.documents.filter { it.reference.path in changed && it.reference.path !in reactions && !it.contains("user.username") }.forEach { vote ->
            val profile = store.collection("publicprofiles").document(vote.get("user.firebaseID") as? String ?: return@forEach).get().result
            if (profile.exists()) vote.reference.update("user", mapOf("firebaseID" to profile.id, "username" to profile.get("username"),
                "profileImg" to profile.get("profileImg"), "tourmalet_user_type" to profile.get("tourmalet_user_type")))
        }
        reactions.clear()
        reactions.putAll(now)
    }

    /** Writes the missing documents of [races] and of their tabs; an ISO instant in their JSON is stored as a timestamp. */
    fun writeRaces(store: FirebaseFirestore, races: List<JsonObject>) {
        races.forEach { race ->
            val id = race.get("_id").asString
            @Suppress("UNCHECKED_CAST")
            create(store, "races", id, value(race) as Map<String, Any?> - "tabs")
            race.getAsJsonObject("tabs")?.entrySet()?.forEach { (tab, documents) ->
                documents.asJsonArray.forEach { document ->
                    val fields = value(document) as Map<String, Any?>
                    val tabDocument = store.collection("races").document(id).collection(tab).document(fields["_id"] as String)
                    if (!tabDocument.get().result.exists()) tabDocument.set(fields)
                }
            }
        }
    }

    private fun value(json: JsonElement): Any? = when (json) {
        is JsonObject -> json.entrySet().associate { (key, field) -> key to value(field) }
        is JsonArray -> json.map { value(it) }
        is JsonPrimitive -> when {
            json.isBoolean -> json.asBoolean
            json.isNumber -> json.asNumber.toDouble().let { if (it % 1.0 == 0.0) it.toLong() else it }
            else -> json.asString.let { text -> runCatching { Timestamp(Date.from(Instant.parse(text))) }.getOrDefault(text) }
        }
        else -> null
    }

    private fun create(store: FirebaseFirestore, collection: String, id: String, fields: Map<String, Any?>) {
        val document = store.collection(collection).document(id)
        if (!document.get().result.exists()) document.set(fields)
    }
}
