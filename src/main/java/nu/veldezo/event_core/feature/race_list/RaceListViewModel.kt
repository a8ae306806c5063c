/*
 * Exposes the races from RaceRepository.getRaces, called once when the view model is created.
 */
package nu.veldezo.event_core.feature.race_list

import base.BaseViewModel
import javax.inject.Inject
import repository.RaceRepository

class RaceListViewModel @Inject constructor(raceRepository: RaceRepository) : BaseViewModel() {
    val races = raceRepository.getRaces()
}
