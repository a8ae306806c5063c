/*
 * Holds the tracking screen's state: the followed participants, the races, the race chosen by id
 * with a countdown to its start, and the marker animator. Polling starts when the view model is
 * created.
 */
package nu.veldezo.event_core.feature.tracking

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import app.tracking.StartPollingAction
import app.tracking.countDownToRaceStart
import base.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import repository.ParticipantsRepository
import repository.RaceRepository

class TrackingViewModel @Inject constructor(participantsRepository: ParticipantsRepository, raceRepository: RaceRepository) : BaseViewModel() {

    val markerAnimator = MarkerAnimator()

    val passingsService = PassingsService(participantsRepository)

    var pollingJob: Job? = null

    val participants = participantsRepository.following

    val races = raceRepository.getRaces()

    val selectedRaceId = MutableLiveData(-1L)

    /**
     * An unknown id falls back to the first race, as the initial -1 does; an empty race list emits
     * nothing.
     */
    val race = selectedRaceId.switchMap { id -> races.switchMap { list -> liveData { (list.firstOrNull { it.id == id } ?: list.firstOrNull())?.let { emit(it) } } } }

    val countdown = race.switchMap { liveData { countDownToRaceStart(this, it) } }

    init {
        StartPollingAction(this)()
    }
}
