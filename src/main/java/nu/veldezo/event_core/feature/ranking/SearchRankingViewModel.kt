package nu.veldezo.event_core.feature.ranking

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import extensions.clear
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import observers.SwitchObserver
import app.ranking.ui.NextPageLoader
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.RankingPagedCollection
import repository.RaceRepository
import repository.RankingRepository
import result.dataOrNull

/**
 * Manages searching rankings
 *
 * @param rankingRepository repository for accessing rankings
 * @param raceRepository repository for accessing the race
 *
 */
class SearchRankingViewModel(
    val rankingRepository: RankingRepository,
    private val raceRepository: RaceRepository
) : BaseViewModel() {

    // Store the raceId
    val raceId = MutableLiveData<Long>()

    /**
     * Stays -1 until the fragment copies it from its nav args.
     */
    var selectedFilterId: Long = -1

    // Load full race data
    val race = raceId.switchMap {
        raceRepository.getRace(it)
    }

    // Observes any new participant search input
    val queryInput = MutableLiveData<String>()

    // Store the entire list of results here, searching again on every new search input
    @JvmField val results = MediatorLiveData<List<Participant>>().also {
        it.addSource(queryInput, SwitchObserver(this, 20))
    }

    // Only expose immutable results to the UI
    val exposedResults: LiveData<List<Participant>> = results

    // Keep track of the next ranking page pagination url
    @JvmField var nextPageUrl: String? = null

    // Keep track of a currently running search query job
    private var searchJob: Job? = null
    @JvmField var currentQuery: String? = null

    // Searches based on the search input query
    fun getResultsForQuery(query: String, useDelay: Boolean) {
        // Any earlier search is cancelled first, so only the newest job is held in searchJob.
        searchJob?.cancel()
        pageJob?.cancel()
        currentQuery = query.ifEmpty { null }
        searchJob = viewModelScope.launch {
            // Wait before searching unless useDelay is set
            if (!useDelay) {
                // A 500 ms wait when useDelay is false; a newer call cancels the job during this
                // wait.
                delay(500)
            }
            startLoading()

            // With no stored filter, an empty map is sent.
            val filter = rankingRepository.filters.getFilter(selectedFilterId)

            rankingRepository.fetchRanking(
                raceId.value ?: -1,
                selectedFilterId,
                query,
                filter?.filters ?: mapOf()
            ).dataOrNull()?.also {
                // Null when there is no further page.
                nextPageUrl = it.pagination?.links?.next
                // Cleared before merging, so an append produces only the new page: 50 old plus 20
                // new gives 20.
                results.clear()
                mergeResults(it, prepend = false)
            }
            // Still reached when fetching gives no data; the previous results are then kept.
            stopLoading()
        }
    }

    // Merges results, optionally prepend them instead of append them
    private fun mergeResults(data: RankingPagedCollection, prepend: Boolean) {
        val participants = data.participants

        // Copy the current results so the stored list is not modified
        val originalList = results.value?.toMutableList() ?: mutableListOf()

        // Combine the current and the new results
        val mergedList = mutableListOf<Participant>()

        if (prepend) {
            // Add the new results first
            mergedList.addAll(participants)
            mergedList.addAll(originalList)
        } else {
            // Otherwise add the current results first
            mergedList.addAll(originalList)
            mergedList.addAll(participants)
        }

        // A new list instance is assigned, so observers always receive a changed value.
        results.value = mergedList
    }

    /** True while a search or a further page loads. */
    val loading = isLoading

    private var pageJob: Job? = null

    /** Searches [query]; null searches the whole ranking. */
    fun search(query: String?, useDelay: Boolean) = getResultsForQuery(query.orEmpty(), useDelay)

    /** Appends the next page of results, if there is one and none is loading. */
    fun loadNextPage() {
        val url = nextPageUrl ?: return
        if (pageJob?.isActive == true) return
        pageJob = viewModelScope.launch { NextPageLoader(this@SearchRankingViewModel, url).load() }
    }

    companion object {
        /** Merges a further page into [viewModel]'s results: after them when [scrollDown], else before them. */
        fun mergeResults(viewModel: SearchRankingViewModel, data: RankingPagedCollection, scrollDown: Boolean) =
            viewModel.mergeResults(data, prepend = !scrollDown)
    }
}
