/*
 * Shows races as a selectable list of rows. Each row shows the race name, uses the active color
 * when its position equals selectedPosition, and hides its spacer only on the last row. Clicks
 * turn the holder position back into a race for onRaceClick. ListAdapter diffs new lists by race
 * id for identity and by full equality for content.
 */
package app.participants.ui

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import events.tracx.halvemarathonrotterdam.R

import extensions.getColorFromAttr

import nu.veldezo.event_core.data.model.Race

import store.ActiveEventStore

class RaceAdapter(
    private val onRaceClick: (Race) -> Unit,
) : ListAdapter<Race, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * Index of the highlighted row, starting with the first. Setting it does not rebind any row by
     * itself.
     */
    @JvmField var selectedPosition = 0

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        val race = getItem(position)
        (holder as? RaceViewHolder)?.run {
            val isActive = (position == selectedPosition)
            val isLast = (position == currentList.lastIndex)

            // Show static all participants string for "All races",
            // otherwise the API name
            if (race.id == -1L) {
                binding.name.setText(binding.root.resources.getText(R.string.ranking_all_participants_item))
            } else {
                binding.name.text = race.name
            }

            // Set text color
            binding.name.setTextColor(
                if (isActive) ActiveEventStore.activeColor() else binding.root.getColorFromAttr(
                    R.attr.subtitleTextColor,
                ),
            )

            // Hide spacer on last item
            binding.space.visibility =
                if (isLast) View.GONE else View.VISIBLE
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ) = RaceViewHolder.create(parent) {
        // The race is looked up at click time, so it comes from the current list and not from the
        // list at creation.
        onRaceClick(getItem(it))
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Race>() {
            override fun areContentsTheSame(
                oldItem: Race,
                newItem: Race,
            ): Boolean {
                // Uses Race equality, so any changed field makes the row rebind.
                return oldItem == newItem
            }

            override fun areItemsTheSame(
                oldItem: Race,
                newItem: Race,
            ): Boolean {
                // Same id means the same race, so a renamed race is updated in place instead of
                // being removed and inserted.
                return oldItem.id == newItem.id
            }
        }
    }
}
