/*
 * Serves races as LiveData and keeps them in an in-memory cache keyed by id. getRaces fetches the
 * active event's races and caches each one. getRace first emits the cached copy if there is one,
 * then the fresh race, so an observer may receive two values. A failed call emits nothing.
 */
package repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import network.ApiService
import nu.veldezo.event_core.data.model.Race
import network.safeApiCall
import result.dataOrNull
import store.ActiveEventStore

class RaceRepository(private val api: ApiService) {
    private val races = mutableMapOf<Long, Race>()

    fun getRaces(): LiveData<List<Race>> = liveData {
        safeApiCall { api.races(ActiveEventStore.getEventId()) }.dataOrNull()?.let { list ->
            list.forEach { races[it.id] = it }
            emit(list)
        }
    }

    fun getRace(id: Long): LiveData<Race> = liveData {
        races[id]?.let { emit(it) }
        safeApiCall { api.race(id) }.dataOrNull()?.let {
            races[id] = it
            emit(it)
        }
    }

    suspend fun getPois(raceId: Long) = safeApiCall { api.pois(raceId) }
}
