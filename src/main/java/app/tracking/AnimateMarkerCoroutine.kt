/*
 * Hands the given marker state to the view model's marker animator and suspends for as long as its
 * animate call does.
 */
package app.tracking

import marker.MarkerState
import nu.veldezo.event_core.feature.tracking.TrackingViewModel

suspend fun animateMarker(viewModel: TrackingViewModel, state: MarkerState) {
    viewModel.markerAnimator.animate(state)
}
