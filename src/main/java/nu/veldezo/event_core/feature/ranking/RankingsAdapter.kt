/*
 * Shows rankings as checkable chips and forwards taps to onClick. The checked chip follows
 * selectedPosition, which the caller sets. A tap does not change selectedPosition, so a clicked
 * chip stays checked only after the caller updates it and the row is rebound.
 */
package nu.veldezo.event_core.feature.ranking

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import nu.veldezo.event_core.data.model.Ranking
import nu.veldezo.event_core.databinding.ItemRankingBinding

class RankingsAdapter(private val onClick: (Ranking) -> Unit) : ListAdapter<Ranking, RankingsAdapter.ViewHolder>(Diff) {

    /**
     * NO_POSITION matches no row, so no chip is checked until a position is set.
     */
    var selectedPosition = RecyclerView.NO_POSITION

    class ViewHolder(val binding: ItemRankingBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemRankingBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val chip = holder.binding.root
        chip.text = getItem(position).name
        chip.isChecked = position == selectedPosition
        chip.setOnClickListener {
            // The chip checks itself on a click; only the selection the view model confirms stays checked.
            chip.isChecked = holder.bindingAdapterPosition == selectedPosition
            // Reads bindingAdapterPosition when the click happens, not the position from bind
            // time, so the reported item stays right after the list has shifted.
            onClick(getItem(holder.bindingAdapterPosition))
        }
    }

    private object Diff : DiffUtil.ItemCallback<Ranking>() {
        /**
         * Rankings with the same id are the same row. Contents are compared with equals, so a
         * changed ranking is rebound in place instead of being replaced.
         */
        override fun areItemsTheSame(oldItem: Ranking, newItem: Ranking) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: Ranking, newItem: Ranking) = oldItem == newItem
    }
}
