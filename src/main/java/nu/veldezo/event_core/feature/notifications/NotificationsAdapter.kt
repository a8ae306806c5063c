/*
 * Renders a mixed notifications list of Notification items, NotificationHeader sections and the
 * two string markers "empty" and "load_next". The row type is chosen per item. Headers and
 * notifications share one layout, and the empty marker gets a holder that can call onTurnOn.
 * Binding the load_next row calls onLoadNext, so the next page is requested as that row comes into
 * view.
 */
package nu.veldezo.event_core.feature.notifications

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.holders.NotificationsEmptyItemViewHolder
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import nu.veldezo.event_core.data.model.Notification
import nu.veldezo.event_core.databinding.ItemLoadNextBinding
import nu.veldezo.event_core.databinding.ItemNotificationBinding
import nu.veldezo.event_core.databinding.ItemNotificationsEmptyBinding
import util.setOnItemClickListener

class NotificationsAdapter(
    private val onTurnOn: () -> Unit,
    private val onLoadNext: () -> Unit,
    private val onClick: (Notification) -> Unit,
) : ListAdapter<Any, RecyclerView.ViewHolder>(DIFF) {

    /**
     * Any item that is neither a Notification, a header nor "empty" gets the load-next row, not
     * only "load_next".
     */
    override fun getItemViewType(position: Int) = when (val item = getItem(position)) {
        is Notification -> NOTIFICATION
        is NotificationHeader -> HEADER
        else -> if (item == "empty") EMPTY else LOAD_NEXT
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            EMPTY -> NotificationsEmptyItemViewHolder(ItemNotificationsEmptyBinding.inflate(inflater, parent, false), onTurnOn)
            LOAD_NEXT -> object : RecyclerView.ViewHolder(ItemLoadNextBinding.inflate(inflater, parent, false).root) {}
            else -> Holder(ItemNotificationBinding.inflate(inflater, parent, false)).apply {
                // The cast skips header rows, so only notifications reach onClick.
                setOnItemClickListener { (getItem(it) as? Notification)?.let(onClick) }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is NotificationHeader -> (holder as Holder).binding.run {
                title.setText(item.title)
                // Clearing message and time matters because the holder may be reused from a
                // notification row.
                message.text = null
                time.text = null
            }
            is Notification -> (holder as Holder).binding.run {
                title.text = item.title
                message.text = item.message
                // Builds a short localized date-time formatter on each bind.
                time.text = item.createdAt.format(DateTimeFormatter.ofLocalizedDateTime(FormatStyle.SHORT))
            }
            "load_next" -> onLoadNext()
        }
    }

    private class Holder(val binding: ItemNotificationBinding) : RecyclerView.ViewHolder(binding.root)

    private companion object {
        const val EMPTY = 0
        const val HEADER = 1
        const val NOTIFICATION = 2
        const val LOAD_NEXT = 3

        val DIFF = object : DiffUtil.ItemCallback<Any>() {
            // Notifications count as the same row when their ids match, so an edited one updates
            // in place; everything else compares by equality.
            override fun areItemsTheSame(oldItem: Any, newItem: Any) =
                if (oldItem is Notification && newItem is Notification) oldItem.id == newItem.id else oldItem == newItem

            // Contents compare by equals on Any, which is why the lint warning is suppressed.
            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
        }
    }
}
