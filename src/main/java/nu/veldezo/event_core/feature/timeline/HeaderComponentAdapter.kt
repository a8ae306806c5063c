/*
 * RecyclerView adapter that shows each header component as a title and subtitle row and passes the
 * tapped component to onClick.
 */
package nu.veldezo.event_core.feature.timeline

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import nu.veldezo.event_core.data.model.ExploreHeaderComponent
import nu.veldezo.event_core.databinding.ItemNotificationBinding

class HeaderComponentAdapter(private val onClick: (ExploreHeaderComponent) -> Unit) :
    ListAdapter<ExploreHeaderComponent, HeaderComponentAdapter.Holder>(DIFF) {

    class Holder(val binding: ItemNotificationBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemNotificationBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) = with(holder.binding) {
        val component = getItem(position)
        title.text = component.title
        message.text = component.subtitle
        /**
         * The listener is replaced on every bind, so a recycled row reports the component now at
         * its position.
         */
        root.setOnClickListener { onClick(component) }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<ExploreHeaderComponent>() {
            // Both checks use equals, so a component whose fields change counts as a different
            // item. DiffUtil removes and re-inserts it instead of rebinding it in place.
            override fun areItemsTheSame(oldItem: ExploreHeaderComponent, newItem: ExploreHeaderComponent) = oldItem == newItem
            override fun areContentsTheSame(oldItem: ExploreHeaderComponent, newItem: ExploreHeaderComponent) = oldItem == newItem
        }
    }
}
