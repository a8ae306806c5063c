/*
 * Shows passings in the recycler through one adapter of its own. The adapter is attached only when
 * another is set, then the splits, state and handler are submitted to it.
 */
package participantstate

import androidx.recyclerview.widget.RecyclerView
import nu.veldezo.event_core.data.model.Passing
import nu.veldezo.event_core.data.model.RaceState
import participantdetail.ParticipantProgressAdapter

class ParticipantStateHandler(private val recycler: RecyclerView) {
    private val adapter = ParticipantProgressAdapter()

    fun showSplits(splits: List<Passing>, state: RaceState, onClick: (Int) -> Unit) {
        if (recycler.adapter !== adapter) recycler.adapter = adapter
        adapter.submit(splits, state, onClick)
    }
}
