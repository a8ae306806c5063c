package app.participants.ui

import androidx.lifecycle.u_2
import androidx.recyclerview.widget.RecyclerView

import databinding.GlobalParticipantItemBinding

import oc.v1_2

import recycler.ClearableImage

import theme.ActiveEventStore

import util.setOnItemClickListener

class GlobalParticipantViewHolder(
    val binding: GlobalParticipantItemBinding,
    val lifecycle: u_2,
    onClick: (Int) -> Unit,
) : RecyclerView.ViewHolder(binding.root),
    ClearableImage {

    var stats: v1_2? = null

    init {
        setOnItemClickListener(onClick)
        // Tints are read from ActiveEventStore once at creation, so rebinding keeps them.
        binding.background.backgroundTintList = ActiveEventStore.backgroundTint()
        binding.progress.finishedStrokeColor = ActiveEventStore.progressColor()
    }

    /**
     * Clears the image so a recycled holder does not show the previous picture.
     */
    override fun clearImage() {
        binding.image.setImageDrawable(null)
    }

    companion object
}
