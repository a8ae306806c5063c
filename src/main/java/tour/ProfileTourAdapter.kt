/*
 * Shows a list of tour items in a RecyclerView. Each row inflates its own item layout and binds
 * the item's image, title and description into it.
 */
package tour

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import nu.veldezo.event_core.databinding.ItemProfileTourBinding
import nu.veldezo.event_core.feature.profile.tour.TourItem

class ProfileTourAdapter : RecyclerView.Adapter<ProfileTourAdapter.ViewHolder>() {

    /**
     * Assigning a new list redraws every row through notifyDataSetChanged. Changing the current
     * list in place would not trigger a redraw.
     */
    var itemList: List<TourItem> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    class ViewHolder(val binding: ItemProfileTourBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemProfileTourBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = itemList[position]
        holder.binding.image.setImageResource(item.image)
        holder.binding.title.setText(item.title)
        holder.binding.description.setText(item.description)
    }

    override fun getItemCount() = itemList.size
}
