/*
 * Renders a mixed list in three row layouts. Text rows cover headings, updates and the empty
 * marker, chip rows cover shortcut lists and partners, and the load-next row is a third layout.
 * getItemViewType and onBindViewHolder make the same runtime type checks. Binding the "load_next"
 * row calls onLoadNext, so that row becoming bound is what triggers it.
 */
package nu.veldezo.event_core.feature.timeline

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import events.tracx.halvemarathonrotterdam.R
import nu.veldezo.event_core.data.model.ListShortcut
import nu.veldezo.event_core.data.model.ListUpdate
import nu.veldezo.event_core.databinding.ItemLoadNextBinding
import nu.veldezo.event_core.databinding.ItemNotificationBinding
import nu.veldezo.event_core.databinding.ItemTimelineChipsBinding

/**
 * The timeline's rows as TimelineUpdateObserver lists them: headings, the shortcuts row, updates, the partners row,
 * "updates_empty" and "load_next". A tap on a heading, shortcut, update or partner goes to [onClick].
 */
class TimelineAdapter(private val onClick: (Any) -> Unit, private val onLoadNext: () -> Unit) :
    ListAdapter<Any, RecyclerView.ViewHolder>(DIFF) {

    /**
     * Any List counts as chips, whatever its elements. A String other than "load_next" falls
     * through to TEXT.
     */
    override fun getItemViewType(position: Int) = when (val item = getItem(position)) {
        is List<*>, is ListUpdate.Partners -> CHIPS
        "load_next" -> LOAD_NEXT
        else -> TEXT
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TEXT -> Row(ItemNotificationBinding.inflate(inflater, parent, false).root)
            CHIPS -> Row(ItemTimelineChipsBinding.inflate(inflater, parent, false).root)
            else -> Row(ItemLoadNextBinding.inflate(inflater, parent, false).root)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        val context = holder.itemView.context
        // The whole row reports the raw item. A heading tap passes the UpdateHeaderType itself,
        // and the chips add their own listeners inside the row.
        holder.itemView.setOnClickListener { onClick(item) }
        when (item) {
            "load_next" -> onLoadNext()
            is List<*> -> chips(holder, item.filterIsInstance<ListShortcut>().map { it.title to it })
            is ListUpdate.Partners -> chips(holder, item.sponsors.map { it.name to it })
            else -> ItemNotificationBinding.bind(holder.itemView).run {
                // Each branch yields a heading and an optional message. For example, a General
                // update "Road closed" with message "Until noon" shows both lines, and a header
                // with directions adds the timeline_see_all string. Anything unmatched, including
                // "updates_empty", gets the empty-updates text.
                val (heading, text) = when (item) {
                    is UpdateHeaderType -> context.getString(item.title) to if (item.directions != null) context.getString(R.string.timeline_see_all) else null
                    is ListUpdate.Featured -> item.title to null
                    is ListUpdate.General -> item.title to item.message
                    is ListUpdate.ParticipantStarted -> context.getString(R.string.timeline_participant_started, item.participant.fullName()) to null
                    is ListUpdate.ParticipantFinished ->
                        context.getString(R.string.timeline_participant_finished, item.participant.fullName(), item.participant.time.orEmpty()) to null
                    is ListUpdate.Selfie -> context.getString(R.string.timeline_selfie) to null
                    else -> context.getString(R.string.timeline_updates_empty) to null
                }
                title.text = heading
                message.text = text
                // The time is cleared on each bind so a recycled row does not keep a time from
                // earlier content.
                time.text = null
            }
        }
    }

    private fun chips(holder: RecyclerView.ViewHolder, entries: List<Pair<String?, Any>>) = ItemTimelineChipsBinding.bind(holder.itemView).chips.run {
        // The chips are rebuilt on each bind, because a recycled row may still hold chips from
        // another item.
        removeAllViews()
        entries.forEach { (label, target) ->
            addView(TextView(context).apply {
                text = label
                // The padding is 24 raw pixels on every side, not dp.
                setPadding(24, 24, 24, 24)
                setOnClickListener { onClick(target) }
            })
        }
    }

    private class Row(view: android.view.View) : RecyclerView.ViewHolder(view)

    private companion object {
        const val TEXT = 0
        const val CHIPS = 1
        const val LOAD_NEXT = 2

        val DIFF = object : DiffUtil.ItemCallback<Any>() {
            // Both callbacks compare with equals. For a type that does not override equals this is
            // reference equality, so a new but identical instance counts as a different row.
            override fun areItemsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem

            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
        }
    }
}
