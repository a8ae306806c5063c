/*
 * Row holder for split-style items. It inflates ItemSplitBinding and registers an Int click
 * callback through the util click helper. RaceListAdapter and SplitsAdapter both use it. The
 * shared DIFF treats passings with the same name as the same row and compares their content by
 * equality.
 */
package splits

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import nu.veldezo.event_core.data.model.Passing
import nu.veldezo.event_core.databinding.ItemSplitBinding
import util.setOnItemClickListener

class SplitViewHolder(val binding: ItemSplitBinding, onClick: (Int) -> Unit) : RecyclerView.ViewHolder(binding.root) {

    constructor(parent: ViewGroup, onClick: (Int) -> Unit) :
        this(ItemSplitBinding.inflate(LayoutInflater.from(parent.context), parent, false), onClick)

    init {
        setOnItemClickListener(onClick)
    }

    companion object {
        val DIFF = object : DiffUtil.ItemCallback<Passing>() {
            override fun areItemsTheSame(oldItem: Passing, newItem: Passing) = oldItem.name == newItem.name
            override fun areContentsTheSame(oldItem: Passing, newItem: Passing) = oldItem == newItem
        }
    }
}
