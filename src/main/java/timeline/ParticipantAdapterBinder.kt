/*
 * Attaches the fragment's participant adapter to the given RecyclerView, replacing any adapter set
 * before.
 */
package timeline

import androidx.recyclerview.widget.RecyclerView
import nu.veldezo.event_core.feature.timeline.TimelineFragment

class ParticipantAdapterBinder(
    val fragment: TimelineFragment
) : (RecyclerView) -> Unit {
    override fun invoke(v: RecyclerView) {
        v.adapter = fragment.participantAdapter
    }
}
