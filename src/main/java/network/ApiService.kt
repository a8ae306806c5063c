/*
 * Retrofit interface of the event server, with one suspend method per endpoint. Bodies are read
 * and written by ApiClient's Gson, so JSON field names are snake_case. Paged lists come in two
 * kinds of call: a first page from a path with its filters, and later pages from a link passed
 * whole as @Url. A failed HTTP status makes the suspend call throw HttpException.
 */
package network

import model.SettingsState
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.ListUpdate
import nu.veldezo.event_core.data.model.Notification
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Passing
import nu.veldezo.event_core.data.model.PoiCache
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.data.model.Ranking
import nu.veldezo.event_core.data.model.RankingPagedCollection
import nu.veldezo.event_core.data.model.Sponsor
import nu.veldezo.event_core.data.model.Timeline
import nu.veldezo.shared.data.model.PagedCollection
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface ApiService {
    @GET("events")
    suspend fun events(
        @Query("query") query: String?,
        @Query("sports") sports: String?,
        @Query("country") country: String?,
        @Query("distances") distances: String?,
        @Query("states") states: String?,
        @Query("from") from: String?,
        @Query("to") to: String?,
    ): PagedCollection<Event>

    /**
     * Takes a full or relative page link; the ApiClient interceptor still moves it to the
     * configured server.
     */
    @GET
    suspend fun eventsPage(@Url url: String): PagedCollection<Event>

    @GET("events/{id}")
    suspend fun event(@Path("id") id: Long): Event

    @GET("events/saved")
    suspend fun savedEvents(): PagedCollection<Event>

    /**
     * Saving is a PUT and unsaving a DELETE on the same path; both return the event.
     */
    @PUT("events/{id}/saved")
    suspend fun saveEvent(@Path("id") id: Long): Event

    @DELETE("events/{id}/saved")
    suspend fun unsaveEvent(@Path("id") id: Long): Event

    @GET("events/{id}/races")
    suspend fun races(@Path("id") eventId: Long): List<Race>

    @GET("events/{id}/timeline")
    suspend fun timeline(@Path("id") eventId: Long): Timeline

    /**
     * Later timeline pages, fetched by link like eventsPage.
     */
    @GET
    suspend fun timelinePage(@Url url: String): Timeline

    /**
     * Parsed by ApiClient's ListUpdate deserializer into the subclass named by its "type".
     */
    @GET("updates/{id}")
    suspend fun update(@Path("id") id: Long): ListUpdate

    @GET("events/{id}/notifications")
    suspend fun notifications(@Path("id") eventId: Long): PagedCollection<Notification>

    @GET
    suspend fun notificationsPage(@Url url: String): PagedCollection<Notification>

    @GET("events/{id}/sponsors")
    suspend fun sponsors(@Path("id") eventId: Long): List<Sponsor>

    /**
     * Every SettingsState parameter has a default, so Kotlin gives it a no-arg constructor that
     * Gson uses. Absent fields therefore keep eventId 0 and null settings.
     */
    @GET("events/{id}/settings")
    suspend fun eventSettings(@Path("id") eventId: Long): SettingsState

    /**
     * raceId and query are optional and are omitted when null.
     */
    @GET("events/{id}/participants")
    suspend fun participants(
        @Path("id") eventId: Long,
        @Query("race_id") raceId: Long?,
        @Query("query") query: String?,
    ): PagedCollection<Participant>

    @GET
    suspend fun participantsPage(@Url url: String): PagedCollection<Participant>

    @GET("races/{id}")
    suspend fun race(@Path("id") id: Long): Race

    @GET("races/{id}/pois")
    suspend fun pois(@Path("id") raceId: Long): PoiCache

    @GET("races/{id}/rankings")
    suspend fun rankings(@Path("id") raceId: Long): List<Ranking>

    /**
     * filters become extra query parameters, one per entry; Retrofit rejects null keys or values
     * there.
     */
    @GET("races/{raceId}/rankings/{id}/results")
    suspend fun rankingResults(
        @Path("raceId") raceId: Long,
        @Path("id") rankingId: Long,
        @Query("query") query: String?,
        @QueryMap filters: Map<String, String>,
    ): RankingPagedCollection

    @GET
    suspend fun rankingPage(@Url url: String): RankingPagedCollection

    @GET("participants/{id}")
    suspend fun participant(@Path("id") id: Long): Participant

    @GET("participants/{id}/passings")
    suspend fun passings(@Path("id") id: Long): List<Passing>

    /**
     * Map bodies are written as JSON objects with their keys as given, since the naming policy
     * renames fields, not map keys.
     */
    @POST("participants/pin_code")
    suspend fun participantByPinCode(@Body body: Map<String, String>): Participant

    @GET("following")
    suspend fun following(): List<Participant>

    @PUT("following/{id}")
    suspend fun follow(@Path("id") participantId: Long): List<Participant>

    @DELETE("following/{id}")
    suspend fun unfollow(@Path("id") participantId: Long): List<Participant>

    @POST("auth/login")
    suspend fun login(@Body body: Map<String, String>): Session

    @POST("auth/register")
    suspend fun register(@Body body: Map<String, String>): Session

    @POST("auth/password")
    suspend fun changePassword(@Body body: Map<String, String>): Profile

    @POST("auth/forgot_password")
    suspend fun forgotPassword(@Body body: Map<String, String>): Map<String, String>

    @GET("profile")
    suspend fun profile(): Profile

    @PATCH("profile")
    suspend fun updateProfile(@Body changes: Map<String, @JvmSuppressWildcards Any?>): Profile

    /**
     * changes is written by its runtime class, since Gson's Object adapter defers to the actual
     * type.
     */
    @PATCH("profile/settings")
    suspend fun updateSettings(@Body changes: Any): Profile

    @PUT("profile/start_number")
    suspend fun linkStartNumber(@Body body: Map<String, String>): Profile

    @DELETE("profile/start_number")
    suspend fun unlinkStartNumber(): Profile

    /**
     * A RequestBody is sent as is with its own content type, bypassing the Gson converter.
     */
    @PUT("profile/image")
    suspend fun uploadImage(@Body image: RequestBody): Profile
}
