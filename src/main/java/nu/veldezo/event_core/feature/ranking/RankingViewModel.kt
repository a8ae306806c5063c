/*
 * Holds a ranking screen's state as LiveData. The selected ranking and race ids drive, through
 * switchMap, which race, rankings and filter are observed. Participants reach the list in two
 * ways: from sources added in init, and from loadResultsForRanking and fetchNextPage, which go
 * through handlePager and mergeParticipants. Each request tries the network first and falls back
 * to the stored copy when it returns no data. The loading flag is raised while a request runs.
 */
package nu.veldezo.event_core.feature.ranking

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import preferences.defaultPreferences
import observers.SwitchObserver
import store.ActiveEventStore
import nu.veldezo.event_core.data.model.RaceEntity
import base.BaseViewModel
import livedata.combine
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.ranking.ui.DefaultRankingLoader
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.data.model.Ranking
import nu.veldezo.event_core.data.model.RankingPagedCollection
import repository.RaceRepository
import repository.RankingRepository
import repository.RankingResultsRequest
import repository.RankingsRequest
import livedata.hide
import preferences.put
import network.safeApiCall
import result.dataOrNull
import livedata.notifyObservers
import app.ranking.ui.LeaderObserver
import fragmentsupport.FragmentObserver
import analytics.Tracker
import analytics.Analytics

class RankingViewModel(
    val raceRepository: RaceRepository,
    val rankingRepository: RankingRepository,
    val tracker: Tracker,
) : BaseViewModel() {
    var loadJob: Job? = null
    var resultsJob: Job? = null

    var previousPageUrl: String? = null
    /**
     * Link to the next results page. handlePager replaces it on each fresh load, and fetchNextPage
     * clears it while its own request runs.
     */
    var nextPageUrl: String? = null

    var rankingTitle: String? = null

    private val selectedRankingId = MutableLiveData<Long?>()
    private val rankingIdLive = selectedRankingId.distinctUntilChanged()
    /**
     * A null selection is looked up as -1L rather than skipping the query. distinctUntilChanged on
     * both the id and the race keeps repeated ids and equal race values from re-emitting.
     */
    @JvmField val rankingLive = rankingIdLive.switchMap { id -> raceRepository.getRace(id ?: -1L).distinctUntilChanged() }

    private val rankings = MutableLiveData<List<Ranking>>()
    val rankingsLive = rankings.distinctUntilChanged()

    private val selectedRaceId = MutableLiveData<Long?>()
    private val raceIdLive = selectedRaceId.distinctUntilChanged()
    @JvmField val raceRankings = raceIdLive.switchMap { id -> rankingRepository.rankingDao.observeRanking(id ?: -1L) }
    @JvmField val rankingDetails = raceIdLive.switchMap { id ->
        rankingRepository.filters.observeFilter(id ?: -1L).distinctUntilChanged()
    }
    val selectedRankingDetails = rankingDetails.map { it != null }
    /**
     * True only when the combined value holds both a ranking id and a race id. For example, after
     * selectRanking switches to another ranking, the race id is cleared, so this reads false until
     * a race is chosen again.
     */
    val rankingCombined = combine(rankingIdLive, raceIdLive).map { (rankingId, raceId) -> rankingId != null && raceId != null }

    private val participants = MediatorLiveData<List<Participant>>()
    val participantsLive = participants as LiveData<List<Participant>>

    private val leader = MutableLiveData<Participant?>()
    val leaderLive = leader as LiveData<Participant?>
    val combinedLeader = combine(leaderLive, rankingLive)
    val leaderDetails = leaderLive.map { it != null }

    val raceState = MediatorLiveData<Pair<RaceEntity, RaceState>>()
    val raceStateLive = raceState as LiveData<Pair<RaceEntity, RaceState>>

    private val loading = MutableLiveData(false)
    val loadingLive = loading.hide()

    init {
        // Besides these sources, mergeParticipants writes the list directly, and LiveData keeps
        // only the latest value.
        participants.addSource(rankingDetails, SwitchObserver(this, 18))
        participants.addSource(raceRankings, FragmentObserver(this, 21))
        raceState.addSource(combinedLeader, LeaderObserver(this, 21))

        // Starts the initial load when the view model is created; refresh launches the same loader
        // when no ranking is selected.
        viewModelScope.launch(block = DefaultRankingLoader(this@RankingViewModel, null))
    }

    fun loadResultsForRanking(
        raceId: Long,
        rankingId: Long,
        params: Map<String, String>
    ) {
        // Cancelling the previous job keeps a slower, older request from later overwriting this
        // one's results through handlePager.
        resultsJob?.cancel()
        resultsJob = viewModelScope.launch {
            showLoading()
            // Falls back to the stored results when the request gives nothing
            val result = safeApiCall(RankingResultsRequest(rankingRepository, raceId, rankingId, params)).dataOrNull()
                ?: rankingRepository.resultsDao.getResults(rankingId, ActiveEventStore.getEventId())?.collection
            // handlePager merges with reset, so a new load replaces earlier pages rather than
            // appending to them.
            handlePager(result)
            hideLoading()
        }
    }

    private fun handlePager(result: RankingPagedCollection?) {
        // A missing pagination link leaves nextPageUrl null, and paging then has no next page to
        // follow.
        nextPageUrl = result?.pagination?.links?.next
        leader.value = result?.meta?.participant
        rankingTitle = result?.meta?.title
        mergeParticipants(result, prepend = false, reset = true)
    }

    /**
     * Builds a new list on each call rather than mutating the current one, so observers receive a
     * new value. Example: with [A, B] shown and a page of [C], prepend=false gives [A, B, C],
     * prepend=true gives [C, A, B], and reset=true gives [C].
     */
    fun mergeParticipants(list: RankingPagedCollection?, prepend: Boolean, reset: Boolean) {
        val newList = list?.participants.orEmpty()
        // Setting the empty list is itself an emission, so active observers briefly see an empty
        // list before the combined one.
        if (reset) participants.value = emptyList()
        val existingList = participants.value.orEmpty().toMutableList()
        val combined = mutableListOf<Participant>().apply {
            if (prepend) {
                addAll(newList)
                addAll(existingList)
            } else {
                addAll(existingList)
                addAll(newList)
            }
        }

        participants.value = combined
    }

    fun refresh() {
        val rankingId = rankingIdLive.value
        if (rankingId != null) getRankings(rankingId)
        else viewModelScope.launch(block = DefaultRankingLoader(this@RankingViewModel, null))
    }

    fun selectRanking(rankingId: Long?) {
        // Switching to a different ranking clears the race selection, so race-keyed sources stop
        // following the previous race. Reselecting the same ranking keeps the race.
        if (rankingId != selectedRankingId.value) {
            selectedRaceId.value = null
        }

        selectedRankingId.value = rankingId

        if (rankingId != null) getRankings(rankingId)
    }

    fun saveLastViewedRanking(rankingId: Long?) {
        val editMe = defaultPreferences.edit()
        // A null id is stored as -1L.
        editMe.put("last_viewed_ranking" to (rankingId ?: -1L))
        editMe.apply()

        selectedRaceId.value = rankingId
    }

    fun getRankings(raceId: Long) {
        viewModelScope.launch {
            showLoading()
            // Falls back to the stored rankings when the request gives nothing
            val rankings = safeApiCall(RankingsRequest(rankingRepository, raceId)).dataOrNull()
                ?: rankingRepository.rankingDao.getRankings(raceId)
            this@RankingViewModel.rankings.value = rankings
            // For an empty result, the current participants are re-sent to observers and loading
            // is cleared here.
            if (rankings.isEmpty()) {
                participants.notifyObservers()
                hideLoading()
            }
        }
    }

    @JvmField
    val analytics = Analytics(tracker)

    private fun showLoading() {
        loading.value = true
    }

    private fun hideLoading() {
        loading.value = false
    }

    /** Appends the results page at [url]; no other load takes that page meanwhile, and a failed one can be retried. */
    suspend fun fetchNextPage(url: String) {
        nextPageUrl = null
        val page = rankingRepository.getRankingPage(url).dataOrNull()
        // When data arrives, nextPageUrl takes the new page's next link, which is null on the last
        // page. On failure it is set back to url, and mergeParticipants receives null, so nothing
        // is appended.
        nextPageUrl = if (page != null) page.pagination?.links?.next else url
        mergeParticipants(page, prepend = false, reset = false)
    }
}
