/*
 * Holds a row with an analyze-activity button and an image. At creation the button gets its label
 * and the active event's primary color for text and background, and the image gets the event's
 * icon tint. Button clicks reach onClick through bindViewClick.
 */
package app.ui.holders

import androidx.recyclerview.widget.RecyclerView
import nu.veldezo.event_core.databinding.ItemAnalyzeButtonBinding
import events.tracx.halvemarathonrotterdam.R
import store.ActiveEventStore
import util.bindViewClick
import util.colorStateList

class AnalyzeButtonItemViewHolder private constructor(
    private val binding: ItemAnalyzeButtonBinding,
    onClick: (Int) -> Unit
) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Colors are read from ActiveEventStore once here, not on each bind.
     */
    init {
        binding.button.apply {
            setText(R.string.general_analyze_activity)
            setTextColor(ActiveEventStore.primaryColor().colorStateList())
            backgroundTintList = ActiveEventStore.primaryColor().colorStateList()
            bindViewClick(this, onClick)
        }
        binding.image.imageTintList = ActiveEventStore.iconTint()
    }

    companion object

}
