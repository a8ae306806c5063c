/*
 * Exposes event settings as LiveData that starts a fetch once observed. It emits the settings on
 * success and nothing on failure.
 */
package repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import model.SettingsState
import network.ApiService
import network.safeApiCall
import result.dataOrNull

class SettingsRepository(api: ApiService) {
    val dataSource = SettingsDataSource(api)
}

class SettingsDataSource(private val api: ApiService) {
    fun getSettings(eventId: Long): LiveData<SettingsState> = liveData {
        safeApiCall { api.eventSettings(eventId) }.dataOrNull()?.let { emit(it) }
    }
}
