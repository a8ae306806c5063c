/*
 * Shows the followed participants and a map of the selected race: the route as a blue line, the
 * camera on its start, and one animated marker per participant from PassingsProcessor's marker
 * states. The view model picks the race, feeds the countdown and takes race choices returned from
 * the race list sheet. Tapping a participant opens the finish screen or the participant detail.
 */
package nu.veldezo.event_core.feature.tracking

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.tracking.ActionTrackingMapToRaceDetail
import app.tracking.ActionTrackingMapToRaceList
import app.tracking.ParticipantAdapter
import app.tracking.animateMarker
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.PolylineOptions
import events.tracx.halvemarathonrotterdam.R
import extensions.viewBinding
import kotlinx.coroutines.launch
import navigation.navigateSafe
import nu.veldezo.event_core.databinding.FragmentTrackingMapBinding
import nu.veldezo.event_core.feature.participants.MainDirections
import nu.veldezo.event_core.feature.participants.navigate
import nu.veldezo.event_core.feature.race_list.RaceListBottomSheetFragment
import marker.MarkerState
import passings.PassingsProcessor
import route.NavAction
import androidx.core.os.bundleOf

class TrackingMapFragment : Hilt_TrackingMapFragment(R.layout.fragment_tracking_map) {

    val binding by viewBinding(FragmentTrackingMapBinding::bind) { participants.adapter = null }

    val viewModel by viewModels<TrackingViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val navController = findNavController()
        // Finished participants open the race-finish screen with their id; all others open the
        // participant detail.
        val adapter = ParticipantAdapter(viewLifecycleOwner.lifecycleScope) { participant ->
            if (participant.finishedAt != null) {
                navController.navigateSafe(NavAction(R.id.action_tracking_map_to_race_finish, bundleOf("participantId" to participant.id)))
            } else {
                MainDirections.actionGlobalParticipantDetailFragment(participant.id).navigate(this)
            }
        }
        binding.participants.adapter = adapter
        // Until the map is ready the animator has no map, so animate calls return at once.
        binding.map.getMapAsync { viewModel.markerAnimator.map = it }
        viewModel.participants.observe(viewLifecycleOwner, adapter::submitList)
        viewModel.race.observe(viewLifecycleOwner) { race ->
            binding.raceName.text = race.name
            binding.raceName.setOnClickListener { navController.navigateSafe(ActionTrackingMapToRaceList(race.id)) }
            binding.raceInfo.setOnClickListener { navController.navigateSafe(ActionTrackingMapToRaceDetail(race.id)) }
            // clear() also removes every marker, so the animator is handed the map again to drop
            // its cache, and the latest states are redrawn as new markers.
            binding.map.map.run {
                clear()
                // An empty route draws nothing and leaves the camera where it was.
                if (race.route.isNotEmpty()) {
                    addPolyline(PolylineOptions().addAll(race.route).color(Color.BLUE))
                    moveCamera(CameraUpdateFactory.newLatLngZoom(race.route.first(), 13f))
                }
            }
            viewModel.markerAnimator.map = binding.map.map
            draw(PassingsProcessor.markerStates.value.orEmpty())
        }
        viewModel.countdown.observe(viewLifecycleOwner) {
            // Zero clears the text; otherwise the text shows hours, minutes and seconds, e.g. 3725
            // s gives 1, 2 and 5.
            binding.countdown.text = if (it.isZero) null else getString(R.string.tracking_countdown, it.toHours(), it.toMinutes() % 60, it.seconds % 60)
        }
        PassingsProcessor.markerStates.observe(viewLifecycleOwner, ::draw)
        // A race chosen in the race list sheet arrives in this entry's saved state and replaces
        // selectedRaceId, which switches the race.
        navController.currentBackStackEntry?.savedStateHandle?.getLiveData<Long>(RaceListBottomSheetFragment.KEY_SELECTED_RACE_ID)
            ?.observe(viewLifecycleOwner, viewModel.selectedRaceId::setValue)
    }

    /**
     * Launches one coroutine per marker so the markers move in parallel; each stops with the
     * view's lifecycle.
     */
    private fun draw(states: List<MarkerState>) = states.forEach { viewLifecycleOwner.lifecycleScope.launch { animateMarker(viewModel, it) } }
}
