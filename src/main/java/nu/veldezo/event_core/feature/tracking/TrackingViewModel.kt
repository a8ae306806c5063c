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

/** The live map: the followed participants, the chosen race with its start countdown, and passings polled every minute. */
class TrackingViewModel @Inject constructor(participantsRepository: ParticipantsRepository, raceRepository: RaceRepository) : BaseViewModel() {

    val markerAnimator = MarkerAnimator()

    val passingsService = PassingsService(participantsRepository)

    var pollingJob: Job? = null

    val participants = participantsRepository.following

    val races = raceRepository.getRaces()

    /** The race shown; -1 until one is chosen (then the first one is). */
    val selectedRaceId = MutableLiveData(-1L)

    val race = selectedRaceId.switchMap { id -> races.switchMap { list -> liveData { (list.firstOrNull { it.id == id } ?: list.firstOrNull())?.let { emit(it) } } } }

    /** The time left to the chosen race's start, every second. */
    val countdown = race.switchMap { liveData { countDownToRaceStart(this, it) } }

    init {
        StartPollingAction(this)()
    }
}
