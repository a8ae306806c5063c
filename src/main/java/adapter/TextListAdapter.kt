/*
 * Generic one-line text list: each item shows the text its label function returns and reports taps
 * through onClick. Items are diffed by equals for both identity and content, so an edited item
 * counts as a removal plus an insertion rather than an in-place change.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import nu.veldezo.event_core.databinding.ItemTextBinding

class TextListAdapter<T : Any>(private val label: (T) -> CharSequence, private val onClick: (T) -> Unit = {}) :
    ListAdapter<T, TextListAdapter.Holder>(object : DiffUtil.ItemCallback<T>() {
        override fun areItemsTheSame(oldItem: T, newItem: T) = oldItem == newItem
        override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem == newItem
    }) {

    class Holder(val binding: ItemTextBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemTextBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        /**
         * The binding's root is the text view itself.
         */
        holder.binding.root.text = label(item)
        holder.binding.root.setOnClickListener { onClick(item) }
    }
}
