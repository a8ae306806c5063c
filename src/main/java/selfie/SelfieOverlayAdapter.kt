/*
 * Shows small previews of selfie frames from a mutable list that the caller fills before calling
 * refresh, which redraws every row. A tap reports the row's adapter position.
 */
package selfie

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import nu.veldezo.event_core.databinding.SelfieFrameBinding

class SelfieOverlayAdapter(private val onSelect: (Int) -> Unit) : RecyclerView.Adapter<SelfieFrameAdapter.ViewHolder>() {

    @JvmField
    val items = mutableListOf<SelfieFrame>()

    fun refresh() = notifyDataSetChanged()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelfieFrameAdapter.ViewHolder {
        val binding = SelfieFrameBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Height is 64 dp and width three quarters of that; at density 2, for example, a row is
        // 128 px tall and 96 px wide.
        val size = parent.resources.displayMetrics.density * 64
        binding.root.layoutParams = RecyclerView.LayoutParams((size * 3 / 4).toInt(), size.toInt())
        return SelfieFrameAdapter.ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SelfieFrameAdapter.ViewHolder, position: Int) {
        // Previews bind with no participant, so the name is blank and the time view is hidden.
        items[position].bind(holder.binding, null)
        // The position is read at tap time, so it stays correct after rows move; it is NO_POSITION
        // (-1) for a row that has been removed.
        holder.itemView.setOnClickListener { onSelect(holder.bindingAdapterPosition) }
    }

    override fun getItemCount() = items.size
}
