/*
 * Holds a row with a button and an image. The button's text and background use the active event's
 * primary color, and the image uses its icon tint. Button clicks reach onClick through
 * bindViewClick. No button label is set here.
 */
package app.ui.holders

import androidx.recyclerview.widget.RecyclerView
import nu.veldezo.event_core.databinding.ItemButtonImageBinding
import store.ActiveEventStore
import util.bindViewClick
import util.colorStateList

class ButtonImageItemViewHolder private constructor(
    private val binding: ItemButtonImageBinding,
    onClick: (Int) -> Unit
) :
    RecyclerView.ViewHolder(binding.root) {

    init {
        binding.button.apply {
            setTextColor(ActiveEventStore.primaryColor().colorStateList())
            backgroundTintList = ActiveEventStore.primaryColor().colorStateList()
            bindViewClick(this, onClick)
        }
        binding.image.imageTintList = ActiveEventStore.iconTint()
    }

    companion object

}
