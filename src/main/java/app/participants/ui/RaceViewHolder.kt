/*
 * Holds the views of one race row and forwards clicks as positions. The constructor is private, so
 * rows are made only through create, which inflates the layout with the parent's context.
 */
package app.participants.ui

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import nu.veldezo.event_core.databinding.HorizontalRaceItemBinding

import util.setOnItemClickListener

class RaceViewHolder private constructor(
    val binding: HorizontalRaceItemBinding,
    onClick: (Int) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    init {
        setOnItemClickListener(onClick)
    }

    companion object {
        /**
         * Inflates without attaching, because RecyclerView attaches the row itself.
         */
        fun create(
            parent: ViewGroup,
            onClick: (Int) -> Unit,
        ) = RaceViewHolder(
            HorizontalRaceItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            onClick,
        )
    }
}
