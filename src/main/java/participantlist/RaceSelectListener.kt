package participantlist

import nu.veldezo.event_core.feature.participants.FindParticipantsFragment

/** Once a new race list is shown, highlights the chip of race [selectedRaceId] again. */
class RaceSelectListener(private val fragment: FindParticipantsFragment, private val selectedRaceId: Long) : Runnable {
    override fun run() = with(fragment.raceAdapter) {
        selectedPosition = currentList.indexOfFirst { it.id == selectedRaceId }
        notifyItemRangeChanged(0, itemCount)
    }
}
