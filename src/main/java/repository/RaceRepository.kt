package repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import network.ApiService
import nu.veldezo.event_core.data.model.Race
import qh.safeApiCall
import result.dataOrNull
import store.ActiveEventStore

/** The active event's races, cached in memory, and their points of interest. */
class RaceRepository(private val api: ApiService) {
    private val races = mutableMapOf<Long, Race>()

    /** Loads the active event's races when observed. */
    fun getRaces(): LiveData<List<Race>> = liveData {
        safeApiCall { api.races(ActiveEventStore.getEventId()) }.dataOrNull()?.let { list ->
            list.forEach { races[it.id] = it }
            emit(list)
        }
    }

    /** The cached race at once, then the server's current one. */
    fun getRace(id: Long): LiveData<Race> = liveData {
        races[id]?.let { emit(it) }
        safeApiCall { api.race(id) }.dataOrNull()?.let {
            races[id] = it
            emit(it)
        }
    }

    suspend fun getPois(raceId: Long) = safeApiCall { api.pois(raceId) }
}
