/*
 * Named analytics events that carry a parameter map. Each AnalyticsParams subclass fixes its keys
 * and passes key-value pairs, which become a read-only map; null values are kept as entries.
 */
package analytics

open class AnalyticsEvent(val name: String, val params: AnalyticsParams)

sealed class AnalyticsParams(vararg values: Pair<String, Any?>) {
    /**
     * A repeated key keeps only its last value.
     */
    val values = mapOf(*values)

    class Default : AnalyticsParams()
    class Shortcut(id: Long, title: String?) : AnalyticsParams("shortcut_id" to id, "title" to title)
    class Participant(participantId: Long) : AnalyticsParams("participant_id" to participantId)
    class Selfie(selfieId: Long, imageUrl: String? = null) : AnalyticsParams("selfie_id" to selfieId, "image_url" to imageUrl)
    class Sponsor(name: String?, description: String?) : AnalyticsParams("name" to name, "description" to description)
    class Ranking(rankingId: Long? = null) : AnalyticsParams("ranking_id" to rankingId)
    class Timetable(eventId: Long, day: String?) : AnalyticsParams("event_id" to eventId, "day" to day)
}
