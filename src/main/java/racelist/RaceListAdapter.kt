/*
 * Shows races in split-style rows, with each race's name and display distance, and reports a tap
 * with the race at the tapped position. The row whose id equals selectedRaceId is shown in bold.
 * DIFF matches rows by id and compares their content by equality.
 */
package racelist

import android.graphics.Typeface
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import nu.veldezo.event_core.data.model.Race
import splits.SplitViewHolder

class RaceListAdapter(private val onRaceClick: (Race) -> Unit) : ListAdapter<Race, SplitViewHolder>(DIFF) {

    /**
     * The default of -1 bolds no row unless a race has that id. Assigning this field does not
     * rebind visible rows.
     */
    @JvmField
    var selectedRaceId = -1L

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = SplitViewHolder(parent) { onRaceClick(getItem(it)) }

    override fun onBindViewHolder(holder: SplitViewHolder, position: Int) = with(holder.binding) {
        val race = getItem(position)
        name.text = race.name
        name.setTypeface(null, if (race.id == selectedRaceId) Typeface.BOLD else Typeface.NORMAL)
        value.text = race.displayDistance
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<Race>() {
            override fun areItemsTheSame(oldItem: Race, newItem: Race) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: Race, newItem: Race) = oldItem == newItem
        }
    }
}
