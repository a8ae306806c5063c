/*
 * Launches the passings poll in the view model's scope. Further calls launch nothing as long as
 * pollingJob stays non-null, so only one poll is started through this action.
 */
package app.tracking

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nu.veldezo.event_core.feature.tracking.TrackingViewModel

class StartPollingAction(
    private val viewModel: TrackingViewModel,
) : () -> Unit {

    override fun invoke() {
        if (viewModel.pollingJob == null) {
            viewModel.pollingJob = viewModel.viewModelScope.launch {
                pollPassings(viewModel)
            }
        }
    }
}
