/*
 * Holds an image-only row tinted with the active event's icon tint. Clicks on the whole item are
 * forwarded to onClick through setOnItemClickListener.
 */
package app.ui.holders

import androidx.recyclerview.widget.RecyclerView
import nu.veldezo.event_core.databinding.ItemImageBinding
import store.ActiveEventStore
import util.setOnItemClickListener

class ImageItemViewHolder private constructor(
    private val binding: ItemImageBinding,
    onClick: (Int) -> Unit
) :
    RecyclerView.ViewHolder(binding.root) {

    init {
        setOnItemClickListener(onClick)
        binding.image.imageTintList = ActiveEventStore.iconTint()
    }

    companion object

}
