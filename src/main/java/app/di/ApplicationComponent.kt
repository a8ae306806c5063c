package app.di

import ah.defaultPreferences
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

/** The app's DI graph: holds the singletons every screen and view model is built from. */
class ApplicationComponent(val application: Application) {
    val api: ApiService = ApiClient.create(defaultPreferences)

    /** What FragmentInjector gives the screens that take the API client (`dependency`). */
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
