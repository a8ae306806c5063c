/*
 * Suspend block that smooth-scrolls the fragment's race chip list until the chip at the given
 * position snaps to the start. A negative position does nothing.
 */
package app.participants.ui

import androidx.recyclerview.widget.RecyclerView
import common.StartSmoothScroller
import events.tracx.halvemarathonrotterdam.R
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import nu.veldezo.event_core.feature.participants.FindParticipantsFragment

class SelectRaceCoroutine(
    private val fragment: FindParticipantsFragment,
    private val position: Int,
    continuation: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (position < 0) return
        val chips = fragment.requireView().findViewById<RecyclerView>(R.id.race_recycler)
        // With no layout manager, nothing scrolls; requireView throws if the fragment has no view.
        chips.layoutManager?.startSmoothScroll(StartSmoothScroller(fragment.requireContext()).apply { targetPosition = position })
    }
}
