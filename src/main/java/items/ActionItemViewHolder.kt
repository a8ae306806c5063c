/*
 * Holds an image button row and its onClick callback; at construction, the button's click listener
 * becomes a ViewClickDispatcher built with this holder and 25.
 */
package items

import androidx.recyclerview.widget.RecyclerView
import app.observers.ViewClickDispatcher
import nu.veldezo.event_core.databinding.ItemButtonImageBinding

class ActionItemViewHolder(val binding: ItemButtonImageBinding, @JvmField val onClick: () -> Unit) : RecyclerView.ViewHolder(binding.root) {
    init {
        binding.button.setOnClickListener(ViewClickDispatcher(this, 25))
    }
}
