package nu.veldezo.event_core.feature.profile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

class ProfileListAdapter<T : Any>(
    private val title: (T) -> CharSequence?,
    private val subtitle: (T) -> CharSequence?,
    private val onClick: (T) -> Unit,
) : ListAdapter<T, ProfileListAdapter.ViewHolder>(Same()) {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    private class Same<T : Any> : DiffUtil.ItemCallback<T>() {
        override fun areItemsTheSame(old: T, new: T) = old == new

        override fun areContentsTheSame(old: T, new: T) = old == new
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.itemView.findViewById<TextView>(android.R.id.text1).text = title(item)
        holder.itemView.findViewById<TextView>(android.R.id.text2).text = subtitle(item)
        holder.itemView.setOnClickListener { onClick(item) }
    }
}
