/*
 * Shows one row per filter key, each with a chip group of that key's options, and reports the
 * chosen option, or null, through onSelect. Every bind rebuilds the chips from scratch. The
 * checked chip mirrors the FilterItem's current value.
 */
package nu.veldezo.event_core.feature.ranking.filter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import nu.veldezo.event_core.databinding.ItemRankingBinding
import nu.veldezo.event_core.databinding.ItemRankingFilterBinding
import rankingfilter.FilterItem

class RankingFilterAdapter(private val onSelect: (key: String, value: String?) -> Unit) :
    ListAdapter<FilterItem, RankingFilterAdapter.ViewHolder>(Diff) {

    class ViewHolder(val binding: ItemRankingFilterBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemRankingFilterBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.binding.run {
        val item = getItem(position)
        /**
         * Only the first character is capitalised, so "gender" is shown as "Gender".
         */
        title.text = item.key.replaceFirstChar { it.uppercase() }
        /**
         * Detaches the old listener before the chips are rebuilt. Otherwise checking a chip during
         * the rebuild, or the previous item's listener, would call onSelect.
         */
        options.setOnCheckedChangeListener(null)
        options.removeAllViews()
        item.options.forEach { option ->
            options.addView(ItemRankingBinding.inflate(LayoutInflater.from(root.context), options, false).root.apply {
                // Fresh ids let the group track which chip is checked and let findViewById find it
                // again later.
                id = View.generateViewId()
                text = option
                isChecked = option == item.value
            })
        }
        /**
         * When the group is cleared, checkedId is View.NO_ID, so findViewById returns null and
         * onSelect gets null, which unsets that key.
         */
        options.setOnCheckedChangeListener { group, checkedId ->
            onSelect(item.key, group.findViewById<Chip>(checkedId)?.text?.toString())
        }
    }

    private object Diff : DiffUtil.ItemCallback<FilterItem>() {
        /**
         * Rows are matched by filter key; contents by equals, so a changed value or option list
         * rebinds that row.
         */
        override fun areItemsTheSame(oldItem: FilterItem, newItem: FilterItem) = oldItem.key == newItem.key
        override fun areContentsTheSame(oldItem: FilterItem, newItem: FilterItem) = oldItem == newItem
    }
}
