/*
 * Groups the ranking API with three in-memory stores: ranking lists per race, filters by id, and
 * result pages keyed by ranking and event. fetchRanking and getRankingPage only return results and
 * store nothing. The two request classes are suspend functions that call the API directly, without
 * safeApiCall, and save what it returns; if the call throws, nothing is saved and the exception
 * reaches the caller.
 */
package repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import network.ApiService
import nu.veldezo.event_core.data.model.Ranking
import nu.veldezo.event_core.data.model.RankingFilter
import nu.veldezo.event_core.data.model.RankingPagedCollection
import network.safeApiCall
import store.ActiveEventStore

class RankingRepository(val api: ApiService) {
    val rankingDao = RankingDao()
    val filters = RankingFilterDao()
    val resultsDao = ResultsDao()

    /**
     * An empty query is sent as null, the same as passing no query.
     */
    suspend fun fetchRanking(raceId: Long, rankingId: Long, query: String?, filters: Map<String, String>) =
        safeApiCall { api.rankingResults(raceId, rankingId, query?.ifEmpty { null }, filters) }

    suspend fun getRankingPage(url: String) = safeApiCall { api.rankingPage(url) }
}

class RankingsRequest(private val repository: RankingRepository, private val raceId: Long) : suspend () -> List<Ranking> {
    override suspend fun invoke() = repository.api.rankings(raceId).also { repository.rankingDao.save(raceId, it) }
}

class RankingResultsRequest(
    private val repository: RankingRepository,
    private val raceId: Long,
    private val rankingId: Long,
    private val filters: Map<String, String>,
) : suspend () -> RankingPagedCollection {
    /**
     * The query is always null here. Results are stored under the active event id as read after
     * the call returns.
     */
    override suspend fun invoke() = repository.api.rankingResults(raceId, rankingId, null, filters)
        .also { repository.resultsDao.save(rankingId, ActiveEventStore.getEventId(), it) }
}

class RankingDao {
    private val rankings = MutableLiveData<Map<Long, List<Ranking>>>(emptyMap())

    fun save(raceId: Long, list: List<Ranking>) {
        // Replaces any list saved earlier for the same race.
        rankings.value = rankings.value.orEmpty() + (raceId to list)
    }

    fun getRankings(raceId: Long): List<Ranking> = rankings.value.orEmpty()[raceId].orEmpty()

    /**
     * Searches the lists of all races and yields the first ranking with that id, or null. It
     * re-emits whenever any race's list is saved.
     */
    fun observeRanking(id: Long): LiveData<Ranking?> = rankings.map { all -> all.values.flatten().firstOrNull { it.id == id } }
}

class RankingFilterDao {
    private val filters = MutableLiveData<Map<Long, RankingFilter>>(emptyMap())

    fun save(filter: RankingFilter) {
        filters.value = filters.value.orEmpty() + (filter.id to filter)
    }

    /**
     * Null for an id that was never saved.
     */
    fun getFilter(id: Long): RankingFilter? = filters.value.orEmpty()[id]

    fun observeFilter(id: Long): LiveData<RankingFilter?> = filters.map { it[id] }
}

class ResultsDao {
    /**
     * A plain map, not LiveData, so a reader only sees results by asking after the save has run.
     */
    private val results = mutableMapOf<Pair<Long, Long>, RankingResults>()

    fun save(rankingId: Long, eventId: Long, collection: RankingPagedCollection) {
        results[rankingId to eventId] = RankingResults(collection)
    }

    fun getResults(rankingId: Long, eventId: Long): RankingResults? = results[rankingId to eventId]
}

class RankingResults(val collection: RankingPagedCollection)
