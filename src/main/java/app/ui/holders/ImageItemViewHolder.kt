package app.ui.holders

import androidx.recyclerview.widget.RecyclerView
import databinding.ItemImageBinding
import store.ActiveEventStore
import util.bindItemClick

class ImageItemViewHolder private constructor(
    private val binding: ItemImageBinding,
    onClick: (Int) -> Unit
) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Click binding and icon tint are applied once per holder, not on every bind.
     */
    init {
        bindItemClick(onClick)
        binding.image.imageTintList = ActiveEventStore.iconTint()
    }

    companion object

}
