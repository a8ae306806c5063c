package nu.veldezo.event_core.feature.ranking

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import ah.defaultPreferences
import observers.SwitchObserver
import fd.ActiveEventStore
import jd.RaceEntity
import jh.BaseViewModel
import k4.combine
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.ranking.ui.DefaultRankingLoader
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.data.model.Ranking
import nu.veldezo.event_core.data.model.RankingPagedCollection
import od.RaceRepository
import od.RankingRepository
import od.RankingResultsRequest
import od.RankingsRequest
import qh.hide
import qh.put
import qh.safeApiCall
import qh.valueOrNull
import r4.notifyObservers
import ud.LeaderObserver
import fragmentsupport.FragmentObserver
import fragmentsupport.Tracker

class RankingViewModel(
    val raceRepository: RaceRepository,
    val rankingRepository: RankingRepository,
    val tracker: Tracker,
) : BaseViewModel() {
    var loadJob: Job? = null
    var resultsJob: Job? = null

    var previousPageUrl: String? = null
    var nextPageUrl: String? = null

    var rankingTitle: String? = null

    private val selectedRankingId = MutableLiveData<Long?>()
    /**
     * Re-selecting the same id does not restart the race observation.
     */
    private val rankingIdLive = selectedRankingId.distinctUntilChanged()
    /**
     * A null selection observes id -1 instead of leaving switchMap without a source.
     */
    val rankingLive = rankingIdLive.switchMap { id -> raceRepository.observeRace(id ?: -1L).distinctUntilChanged() }

    private val rankings = MutableLiveData<List<Ranking>>()
    val rankingsLive = rankings.distinctUntilChanged()

    private val selectedRaceId = MutableLiveData<Long?>()
    private val raceIdLive = selectedRaceId.distinctUntilChanged()
    val raceRankings = raceIdLive.switchMap { id -> rankingRepository.rankingDao.observeRanking(id ?: -1L) }
    private val rankingDetails = raceIdLive.switchMap { id ->
        rankingRepository.participantDao.observeParticipants(id ?: -1L).distinctUntilChanged()
    }
    val selectedRankingDetails = rankingDetails.map { it != null }
    /**
     * Both ids must be non-null; the order of the pair does not affect the result.
     */
    val rankingCombined = combine(rankingIdLive, raceIdLive).map { (raceId, rankingId) -> raceId != null && rankingId != null }

    private val participants = MediatorLiveData<List<Participant>>()
    val participantsLive = participants as LiveData<List<Participant>>

    private val leader = MutableLiveData<Participant?>()
    val leaderLive = leader as LiveData<Participant?>
    val combinedLeader = combine(leaderLive, rankingLive)
    val leaderDetails = leaderLive.map { it != null }

    private val raceState = MediatorLiveData<Pair<RaceEntity, RaceState>>()
    val raceStateLive = raceState as LiveData<Pair<RaceEntity, RaceState>>

    private val loading = MutableLiveData(false)
    val loadingLive = loading.hide()

    init {
        participants.addSource(rankingDetails, SwitchObserver(this, 18))
        participants.addSource(raceRankings, FragmentObserver(this, 21))
        raceState.addSource(combinedLeader, LeaderObserver(this, 21))

        viewModelScope.launch(block = DefaultRankingLoader(this@RankingViewModel, null))
    }

    fun getResultsForRanking(
        raceId: Long,
        rankingId: Long,
        params: Map<String, String>
    ) {
        // Cancelling the previous job stops an older response from overwriting the pager state and
        // participants of a newer request.
        resultsJob?.cancel()
        resultsJob = viewModelScope.launch {
            showLoading()
            // Falls back to the stored results when the request gives nothing
            val result = safeApiCall(RankingResultsRequest(rankingRepository, raceId, rankingId, params, null)).valueOrNull()
                ?: rankingRepository.resultsDao.getResults(rankingId, ActiveEventStore.getEventId())?.collection
            // A null result, from both the request and the store, clears participants and sets
            // leader and title to null.
            handlePager(result)
            hideLoading()
        }
    }

    private fun handlePager(result: RankingPagedCollection?) {
        nextPageUrl = result?.pagination?.links?.next
        leader.value = result?.meta?.participant
        rankingTitle = result?.meta?.title
        mergeParticipants(result, prepend = false, reset = true)
    }

    fun mergeParticipants(list: RankingPagedCollection?, prepend: Boolean, reset: Boolean) {
        val newList = list?.data.orEmpty()
        // Clearing first makes reset drop the old rows, so existing 3 and new 2 give 2 rows;
        // without reset, appending gives 5.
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
        // With no ranking selected, the default loader runs instead.
        if (rankingId != null) getRankings(rankingId)
        else viewModelScope.launch(block = DefaultRankingLoader(this@RankingViewModel, null))
    }

    fun selectRanking(rankingId: Long?) {
        if (rankingId != selectedRankingId.value) {
            // Switching to a different ranking clears the race selection so race-scoped sources do
            // not keep the old data.
            selectedRaceId.value = null
        }

        selectedRankingId.value = rankingId

        if (rankingId != null) getRankings(rankingId)
    }

    fun saveLastViewedRanking(rankingId: Long?) {
        val editMe = defaultPreferences.edit()
        // A null id is stored as -1, since the preference holds a Long.
        editMe.put("last_viewed_ranking" to (rankingId ?: -1L))
        editMe.apply()

        // Setting the race id here drives raceRankings and the participant sources.
        selectedRaceId.value = rankingId
    }

    fun getRankings(raceId: Long) {
        viewModelScope.launch {
            showLoading()
            // Falls back to the stored rankings when the request gives nothing
            val rankings = safeApiCall(RankingsRequest(rankingRepository, raceId, null)).valueOrNull()
                ?: rankingRepository.rankingDao.getRankings(raceId)
            this@RankingViewModel.rankings.value = rankings
            // Only an empty list re-notifies participant observers and hides loading in this
            // method.
            if (rankings.isEmpty()) {
                participants.notifyObservers()
                hideLoading()
            }
        }
    }
}
