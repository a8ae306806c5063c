package nu.veldezo.event_core.feature.profile

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import events.tracx.halvemarathonrotterdam.R

object AnonymousProfileFragmentDirections {
    fun profileActionToSettings(): NavDirections = ActionOnlyNavDirections(R.id.profile_action_to_settings)
}
