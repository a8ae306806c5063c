/*
 * Marks the race with the matching id as selected in the fragment's race adapter, or -1 when it is
 * absent, then rebinds every row.
 */
package participantlist

import nu.veldezo.event_core.feature.participants.FindParticipantsFragment

class RaceSelectListener(private val fragment: FindParticipantsFragment, private val selectedRaceId: Long) : Runnable {
    override fun run() = with(fragment.raceAdapter) {
        selectedPosition = currentList.indexOfFirst { it.id == selectedRaceId }
        notifyItemRangeChanged(0, itemCount)
    }
}
