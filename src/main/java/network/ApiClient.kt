/*
 * Builds the Gson instance and the Retrofit ApiService. Gson maps camelCase fields to snake_case
 * JSON, writes and parses ZonedDateTime as ISO text with nulls passed through, and picks the
 * ListUpdate subclass from the JSON "type" field. Every request passes through an OkHttp
 * interceptor that moves it to the stored server and adds a bearer token when one is stored.
 */
package network

import android.content.SharedPreferences
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.time.ZonedDateTime
import nu.veldezo.event_core.data.model.ListUpdate
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the [ApiService]. The server is the setting [KEY_SERVER_URL] (scheme, host and port) in the
 * app's default preferences, read at each request; it defaults to this machine.
 */
object ApiClient {
    const val KEY_SERVER_URL = "server_url"
    const val DEFAULT_SERVER_URL = "http://127.0.0.1:8080/"
    const val KEY_SESSION_TOKEN = "session_token"

    /**
     * JSON "type" values mapped to the ListUpdate subclass that each is read as; the deserializer
     * below uses this map.
     */
    private val updateTypes = mapOf(
        "featured" to ListUpdate.Featured::class.java,
        "general" to ListUpdate.General::class.java,
        "partners" to ListUpdate.Partners::class.java,
        "participant_started" to ListUpdate.ParticipantStarted::class.java,
        "participant_finished" to ListUpdate.ParticipantFinished::class.java,
        "selfie" to ListUpdate.Selfie::class.java,
    )

    val gson: Gson = GsonBuilder()
        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        .registerTypeAdapter(ZonedDateTime::class.java, object : TypeAdapter<ZonedDateTime>() {
            override fun write(out: JsonWriter, value: ZonedDateTime) {
                out.value(value.toString())
            }

            override fun read(reader: JsonReader): ZonedDateTime = ZonedDateTime.parse(reader.nextString())
        }.nullSafe())
        .registerTypeAdapter(ListUpdate::class.java, JsonDeserializer { json, _, context ->
            context.deserialize<ListUpdate>(json, updateTypes.getValue(json.asJsonObject["type"].asString))
        })
        .create()

    fun create(preferences: SharedPreferences): ApiService {
        // A stored value that HttpUrl.get cannot parse throws here and fails the request.
        val http = OkHttpClient.Builder().addInterceptor { chain ->
            val server = HttpUrl.get(preferences.getString(KEY_SERVER_URL, null) ?: DEFAULT_SERVER_URL)
            // Only scheme, host and port change; path and query are kept, including those of
            // absolute @Url page links.
            val url = chain.request().url().newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build()
            val request = chain.request().newBuilder().url(url)
            // The header is added only while a session token is stored.
            preferences.getString(KEY_SESSION_TOKEN, null)?.let { request.header("Authorization", "Bearer $it") }
            chain.proceed(request.build())
        }.build()
        // baseUrl only lets Retrofit resolve relative paths; the interceptor replaces its scheme,
        // host and port at each request.
        return Retrofit.Builder()
            .baseUrl(DEFAULT_SERVER_URL)
            .client(http)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(ApiService::class.java)
    }
}
