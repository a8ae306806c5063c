/*
 * Holds the views of one participant row. When created, it wires row clicks to a position callback
 * and applies the event's background tint and progress stroke color. Through ClearableImage, it
 * clears its image drawable on request.
 */
package app.participants.ui

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView

import nu.veldezo.event_core.databinding.GlobalParticipantItemBinding

import kotlinx.coroutines.Job

import recycler.ClearableImage

import store.ActiveEventStore

import util.setOnItemClickListener

class GlobalParticipantViewHolder(
    val binding: GlobalParticipantItemBinding,
    val lifecycle: LifecycleCoroutineScope,
    onClick: (Int) -> Unit,
) : RecyclerView.ViewHolder(binding.root),
    ClearableImage {

    /**
     * Nullable slot for a coroutine job tied to this row. It stays null until assigned.
     */
    var stats: Job? = null

    init {
        setOnItemClickListener(onClick)
        // Tint and stroke color are read once here, so later changes in ActiveEventStore reach
        // only newly created holders.
        binding.background.backgroundTintList = ActiveEventStore.backgroundTint()
        binding.progress.finishedStrokeColor = ActiveEventStore.progressColor()
    }

    override fun clearImage() {
        binding.image.setImageDrawable(null)
    }

    companion object
}
