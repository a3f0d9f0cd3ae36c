/*
 * Turns the content API's pro-cycling responses into domain items. The list calls pass a kind path
 * segment and the season filters straight through, and Retrofit's Gson converter builds the rows.
 * The page calls fetch raw JSON objects, and blocks() sends each one through the components table,
 * keyed by its "component" string, into the matching ListItem class. team sends only a year, rider
 * only a name and bike neither; the query values left null are dropped from the URL by Retrofit.
 */
package com.cytario.tourmalet.domain.pro

import app.environment3.EnvironmentUrls
import com.cytario.tourmalet.domain.pro.model.ProListItem
import com.google.gson.Gson
import com.google.gson.JsonObject
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** The content API's pro-cycling paths: a season's list of a kind (teams, riders, bikes), and one page of it. */
interface ProCyclingApi {

    /**
     * The repository passes "teams", "riders" or "bikes" as kind, and a null category adds no
     * query parameter.
     */
    @GET("pro/{kind}")
    suspend fun list(@Path("kind") kind: String, @Query("year") year: Int, @Query("category") category: String?): List<ProListItem>

    /** The page's blocks, each naming its kind under "component". */
    @GET("pro/{kind}/{id}")
    suspend fun page(
        @Path("kind") kind: String,
        @Path("id") id: String,
        @Query("year") year: Int? = null,
        @Query("name") name: String? = null,
    ): List<JsonObject>
}

/** The pro-cycling content from the content API; blocks of a kind the pages don't know are left out. */
class ProCyclingRepositoryImpl(
    private val api: ProCyclingApi = Retrofit.Builder()
        .baseUrl(EnvironmentUrls.GATEWAY_URL)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(ProCyclingApi::class.java),
) : ProCyclingRepository {

    /**
     * One parser is shared by every block of every page.
     */
    private val gson = Gson()

    /**
     * The key is a block's "component" value, and the class is what the whole block object is
     * parsed into.
     */
    private val components: Map<String, Class<out ListItem>> = mapOf(
        "header" to HeaderComponent::class.java,
        "subHeader" to SubHeaderComponent::class.java,
        "title" to TitleComponent::class.java,
        "subTitle" to SubTitleComponent::class.java,
        "description" to DescriptionComponent::class.java,
        "team" to TeamComponent::class.java,
        "bikes" to BikesComponent::class.java,
        "spec" to SpecComponent::class.java,
        "socialLinks" to SocialLinksComponent::class.java,
        "specialty" to SpecialtyComponent::class.java,
        "results" to ResultsComponent::class.java,
    )

    /**
     * For example, a block whose "component" is "spec" becomes a SpecComponent. A block with no
     * "component", or with a value missing from the table, maps to null and mapNotNull drops it.
     * The other blocks keep their order.
     */
    private fun blocks(page: List<JsonObject>): List<ListItem> =
        page.mapNotNull { block -> components[block.get("component")?.asString]?.let { gson.fromJson(block, it) } }

    override suspend fun teams(year: Int, category: String?) = api.list("teams", year, category)

    override suspend fun riders(year: Int, category: String?) = api.list("riders", year, category)

    override suspend fun bikes(year: Int, category: String?) = api.list("bikes", year, category)

    /**
     * The named arguments pick which optional query each page sends.
     */
    override suspend fun team(teamId: String, year: Int) = blocks(api.page("teams", teamId, year = year))

    override suspend fun rider(riderId: String, riderName: String?) = blocks(api.page("riders", riderId, name = riderName))

    override suspend fun bike(bikeId: String) = blocks(api.page("bikes", bikeId))
}
