/*
 * Joins a ranking's filter options with the saved choices for that ranking into list items, and
 * writes single-key changes or a full reset back to the repository.
 */
package nu.veldezo.event_core.feature.ranking.filter

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map
import base.BaseViewModel
import livedata.combine
import nu.veldezo.event_core.data.model.RankingFilter
import rankingfilter.FilterItem
import repository.RankingRepository

class RankingFilterViewModel(private val rankingRepository: RankingRepository, handle: SavedStateHandle) : BaseViewModel() {

    /**
     * Falls back to -1 when the saved state holds no rankingId.
     */
    private val rankingId: Long = handle["rankingId"] ?: -1L

    val items: LiveData<List<FilterItem>> =
        combine(rankingRepository.rankingDao.observeRanking(rankingId), rankingRepository.filters.observeFilter(rankingId))
            .map { (ranking, filter) ->
                ranking?.filterOptions.orEmpty().map { (key, options) -> FilterItem(key, filter?.filters?.get(key), options) }
            }

    fun select(key: String, value: String?) {
        // Starts from the stored choices without this key, so null clears the key and a value
        // replaces it. For example {gender=M, age=30} with select("gender", null) saves {age=30}.
        val others = rankingRepository.filters.getFilter(rankingId)?.filters.orEmpty() - key
        rankingRepository.filters.save(RankingFilter(rankingId, if (value == null) others else others + (key to value)))
    }

    /**
     * Saves a RankingFilter built from the ranking id alone, with no choices passed.
     */
    fun reset() = rankingRepository.filters.save(RankingFilter(rankingId))
}
