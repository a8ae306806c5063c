/*
 * Lists a participant's passings, each with a passed or open mark and its distance; all rows share
 * the race state and the click handler.
 */
package participantdetail

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import java.util.Locale
import nu.veldezo.event_core.data.model.Passing
import nu.veldezo.event_core.data.model.RaceState
import preferences.UnitPreferences
import splits.SplitViewHolder

class ParticipantProgressAdapter : ListAdapter<Passing, SplitViewHolder>(SplitViewHolder.DIFF) {
    private var state = RaceState.BEFORE
    private var onClick: (Int) -> Unit = {}

    fun submit(passings: List<Passing>, state: RaceState, onClick: (Int) -> Unit) {
        this.state = state
        this.onClick = onClick
        submitList(passings)
        // The state and handler are not part of the items, so the diff alone would skip unchanged
        // rows; every row is rebound to pick them up.
        notifyItemRangeChanged(0, itemCount)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = SplitViewHolder(parent) { onClick(it) }

    override fun onBindViewHolder(holder: SplitViewHolder, position: Int) = with(holder.binding) {
        val passing = getItem(position)
        // After the race, every row counts as passed.
        val passed = state == RaceState.AFTER || passing.passedAt != null
        name.text = String.format(Locale.getDefault(), "%s %s", if (passed) "\u2713" else "\u25CB", passing.name.orEmpty())
        value.text = UnitPreferences.distance(passing.distance)
    }
}
