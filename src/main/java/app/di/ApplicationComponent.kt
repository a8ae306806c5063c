/*
 * App-wide graph created with the Application. It builds one ApiService from the default
 * preferences and passes it to every repository. It exposes that service as a Provider for
 * reflective lookup, and it initialises ActiveEventStore during construction.
 */
package app.di

import preferences.defaultPreferences
import android.app.Application
import javax.inject.Provider
import network.ApiClient
import network.ApiService
import repository.EventRepository
import repository.ParticipantsRepository
import repository.ProfileRepository
import repository.RaceRepository
import repository.RankingRepository
import repository.SettingsRepository
import store.ActiveEventStore

class ApplicationComponent(val application: Application) {
    val api: ApiService = ApiClient.create(defaultPreferences)

    @JvmField
    val dependencyProvider: Provider<ApiService> = Provider { api }

    val eventRepository = EventRepository(api)
    val raceRepository = RaceRepository(api)
    val participantsRepository = ParticipantsRepository(api)
    val profileRepository = ProfileRepository(api, defaultPreferences)
    val rankingRepository = RankingRepository(api)
    val settingsRepository = SettingsRepository(api)

    init {
        ActiveEventStore.init(application)
    }
}
