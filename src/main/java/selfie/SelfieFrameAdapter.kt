/*
 * Lists selfie frame choices and binds each one with the participant held in the field at bind
 * time. The frames are enum constants, so both diff checks reduce to equality, and a frame is
 * never rebound just for a content change.
 */
package selfie

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.databinding.SelfieFrameBinding

class SelfieFrameAdapter : ListAdapter<SelfieFrame, SelfieFrameAdapter.ViewHolder>(Diff) {

    /**
     * Assigning a new participant does not rebind visible rows; it only takes effect at the next
     * bind.
     */
    @JvmField
    var participant: Participant? = null

    /**
     * Also used as the holder type by the overlay adapter.
     */
    class ViewHolder(val binding: SelfieFrameBinding) : RecyclerView.ViewHolder(binding.root)

    private object Diff : DiffUtil.ItemCallback<SelfieFrame>() {
        override fun areItemsTheSame(old: SelfieFrame, new: SelfieFrame) = old == new

        override fun areContentsTheSame(old: SelfieFrame, new: SelfieFrame) = old == new
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(SelfieFrameBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = getItem(position).bind(holder.binding, participant)
}
