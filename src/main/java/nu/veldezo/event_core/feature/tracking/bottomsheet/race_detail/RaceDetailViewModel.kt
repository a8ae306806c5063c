/*
 * Reads the race id from saved state, 0 if missing, and exposes that race, its stats, its points
 * of interest and a location set by the fragment.
 */
package nu.veldezo.event_core.feature.tracking.bottomsheet.race_detail

import android.location.Location
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import base.BaseViewModel
import javax.inject.Inject
import repository.RaceRepository
import result.dataOrNull

class RaceDetailViewModel @Inject constructor(handle: SavedStateHandle, raceRepository: RaceRepository) : BaseViewModel() {
    private val raceId = handle.get<Long>("raceId") ?: 0L

    val race = raceRepository.getRace(raceId)

    val stats = race.map { it.stats }

    /**
     * Fetched once when first observed; a failed call emits nothing.
     */
    val pois = liveData { raceRepository.getPois(raceId).dataOrNull()?.let { emit(it) } }

    val location = MutableLiveData<Location>()
}
