/*
 * Builds the navigation requests used by the ranking list: a global action to a participant's
 * detail screen that carries the race, participant and filter ids as bundle arguments, and pop-up
 * options for going back to a destination.
 */
package nu.veldezo.event_core.feature.ranking

import android.view.View
import androidx.annotation.IdRes
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import events.tracx.halvemarathonrotterdam.R

object RankingListFragmentDirections {
    fun toParticipantDetail(raceId: Long, participantId: Long, selectedFilterId: Long): NavDirections = object : NavDirections {
        override fun getActionId() = R.id.action_global_participant_detail_fragment
        override fun getArguments() =
            bundleOf("raceId" to raceId, "participantId" to participantId, "selectedFilterId" to selectedFilterId)
    }
}

/**
 * Pops the back stack down to destinationId but keeps that destination, because inclusive is
 * false.
 */
fun View.asPopUpTo(@IdRes destinationId: Int): NavOptions = NavOptions.Builder().setPopUpTo(destinationId, false).build()
